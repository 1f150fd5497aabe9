/*
 * Lays out a card stack: each layout pass scraps every attached view, re-adds at most the first
 * two adapter items, and centres each one in the RecyclerView. Position 0 is added last, so it
 * draws above position 1, which is shrunk by one percent. The constructor rejects a null
 * RecyclerView or ItemTouchHelper with NullPointerException.
 */
package cn.velsavo.view.newswipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = checkIsNull(recyclerView);
        mItemTouchHelper = checkIsNull(itemTouchHelper);
    }

    private <T> T checkIsNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only resolves the touched view's holder and returns false, so the event is never consumed.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        private float DownX;
        private float DownY;
        private long currentMS;
        private float moveX;
        private float moveY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mRecyclerView.getChildViewHolder(v);

            return false;
        }
    };


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count >= 2) {
            count = 2;
        }
        // Counting down adds position 1 before position 0. Later children draw on top, so the top
        // card is the last child index, which onChildDraw skips.
        for (int i = count - 1; i >= 0; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            // Centring example: a 1080 px parent and a 1000 px child give widthSpace 80 and
            // leftOffset 40.
            int leftOffset = widthSpace / 2;
            int topOffset = heightSpace / 2;
            layoutDecoratedWithMargins(view,
                    leftOffset,
                    topOffset,
                    leftOffset + getDecoratedMeasuredWidth(view),
                    topOffset + getDecoratedMeasuredHeight(view));
            // Position 0 keeps scale 1. Position 1 gets 0.99, and its translationY receives the
            // same 0.01, in pixels.
            float currentScale = i * 0.01f;

            view.setTranslationY(currentScale);

            view.setScaleY(1 - currentScale);
            view.setScaleX(1 - currentScale);

        }
    }
}
