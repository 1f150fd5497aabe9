/*
 * Lays out a stack of cards centred in the RecyclerView, at most the first two items. Position 1
 * is added before position 0, so the top card is drawn last and sits above the one behind it. Each
 * full layout pass resets scale and offset that SwipeCardCallback changes during a swipe, and puts
 * a touch listener on the top card.
 */
package cn.velsavo.view.a;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {
    /**
     * 设置在最顶部ItemView上的触摸监听，不拦截任何事件
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        /**
         * 按下时的X,Y坐标
         */
        private float DownX, DownY;
        /**
         * 移动时的X,Y坐标轴
         */
        private float moveX, moveY;
        /**
         * 当前毫秒数
         */
        private long currentMS;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

    };

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams
                .WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Pre-layout passes are skipped, and an empty adapter leaves nothing laid out.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }

        super.onLayoutChildren(recycler, state);
        //先detach掉所有的view
        removeAllViews();
        // Every attached view is scrapped so each pass rebuilds the stack from scratch.
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();
        if (itemCount > 1) {
            // 只布局最前面的两项
            for (int i = 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                //将View加入RecyclerView中,并做测量
                addView(view);
                measureChildWithMargins(view, 0, 0);

                //将该view居中布局
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                // Example: a 1080-wide parent with a 960-wide decorated card gives offset 60 on
                // each side.
                int leftOffset = widthSpace / 2;
                int topOffset = heightSpace / 2;
                layoutDecoratedWithMargins(view, leftOffset, topOffset, leftOffset +
                        getDecoratedMeasuredWidth(view), topOffset + getDecoratedMeasuredHeight(view));
                //把view缩小
                if (i == 1) {
                    // With i equal to 1, the factors give scale 1 and no offset, so the back card
                    // sits square behind the top card.
                    view.setScaleX(1 - 0.01f * (i - 1));
                    view.setScaleY(1 - 0.01f * (i - 1));
                    view.setTranslationY((i - 1) * view.getMeasuredHeight() / 10);
                } else if (i > 0) {
                    view.setScaleX(1 - 0.01f * i);
                    view.setScaleY(1 - 0.01f * i);
                    //每个view堆叠效果，越靠下层的view越小、下移越多
                    view.setTranslationY(view.getMeasuredHeight() * i / 10);
                } else {
                    // 设置最顶部的View的触摸监听
                    view.setOnTouchListener(mOnTouchListener);

                }
            }
        } else {
            // Reached only for a single item, so the loop runs once with i = 0 and lays out just
            // the top card.
            for (int i = itemCount - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                //将View加入RecyclerView中,并做测量
                addView(view);
                measureChildWithMargins(view, 0, 0);

                //将该view居中布局
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                int leftOffset = widthSpace / 2;
                int topOffset = heightSpace / 2;
                layoutDecoratedWithMargins(view, leftOffset, topOffset, leftOffset +
                        getDecoratedMeasuredWidth(view), topOffset + getDecoratedMeasuredHeight(view));
                // Depth i would give scale 1 - 0.01i and a drop of i tenths of the card's height.
                if (i > 0) {
                    //把view缩小
                    view.setScaleX(1 - 0.01f * i);
                    view.setScaleY(1 - 0.01f * i);
                    //每个view堆叠效果，越靠下层的view越小、下移越多
                    view.setTranslationY(view.getMeasuredHeight() * i / 10);
                } else {
                    // 设置最顶部的View的触摸监听
                    view.setOnTouchListener(mOnTouchListener);

                }
            }
        }


    }

}
