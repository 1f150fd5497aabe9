package cn.velsavo.view.newswipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Direction codes are plain ints chosen by CardItemTouchHelperCallback. onSwiped and onSwiping use
 * different sets of codes.
 */
public interface OnSwipeListener<T> {
    /**
     * user swiped an item
     * related to recyclerView has been removed
     *
     * @param removedObj the item removed from the data list
     * @param direction  the swipe direction code
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T removedObj , int direction);

    /**
     * user swiping an item
     * related to item position changes
     *
     * @param ratio     swipe progress, clamped to [-1, 1]
     * @param direction the swipe direction code
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwipeTo(RecyclerView.ViewHolder viewHolder, float x);

    /**
     * swipe all item
     * related to adapter.getItemCount() == 0
     */
    void onSwipedClear();
}
