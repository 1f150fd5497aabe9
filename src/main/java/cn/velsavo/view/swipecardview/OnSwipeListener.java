package cn.velsavo.view.swipecardview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe progress and results for cards.
 */
public interface OnSwipeListener {
    /**
     * Unlike onSwiping and onSwiped, the direction here is a float rather than an int swipe
     * direction.
     */
    void onSwipeTo(RecyclerView.ViewHolder viewHolder, float direction);

    /**
     * Called when a view is swiping.
     *
     * @param viewHolder    The currently active ViewHolder.
     * @param ratio         The swipe ratio.
     * @param swipeDir      The swipe direction.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int swipeDir);

    /**
     * Called when a view is swiped out.
     *
     * @param viewHolder    The currently active ViewHolder.
     * @param itemBean      The swiped item.
     * @param swipeDir      The swipe direction.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, SwipeCardBean itemBean, int swipeDir);

    /**
     * Called when all item are swiped.
     */
    void onSwipedClear();
}
