/*
 * Lays out a card stack for RecyclerView: each layout pass discards every view and re-adds at most
 * the first two items, centered in the list, adding the second first so the first item is drawn on
 * top. Only the top card gets the touch listener. CardItemTouchHelperCallback enables swiping only
 * while this manager is installed, and its full adapter refresh after each removal makes this pass
 * show the next pair.
 */
package cn.velsavo.view.recycleview;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 层叠卡片布局的LayoutManager
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * 构造函数，接受RecyclerView，ItemTouchHelper来进行操作
     */
    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        // Both arguments are required; a null throws NullPointerException during construction.
        this.mRecyclerView = checkIsNull(recyclerView);
        this.mItemTouchHelper = checkIsNull(touchHelper);
    }

    private <T> T checkIsNull(T t) {
        if (t == null)
            throw new NullPointerException();
        return t;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children measure to their own size; onLayoutChildren centers them rather than stretching
        // them.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 布局子视图：把卡片居中层叠摆放，下层卡片略微缩小并下移，顶层卡片设置触摸监听。
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 没有数据或处于预布局时不处理
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        super.onLayoutChildren(recycler, state);
        // 保证界面上没有一个View，回收到缓存
        removeAllViews();
        // detachAndScrapAttachedViews()将所有View都detach与parent，并将可以复用的View都放入scrap中
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // With two or more items only positions 1 and 0 are laid out, whatever the count. Each
        // card is centered by halving the leftover space: a 900 px card in a 1080 px wide list
        // gets left 90 and right 990.
        if (itemCount > 1) {
            // 倒序循环，只布局前两张卡片，先添加的在下层
            for (int position = 1; position >= 0; position--) {
                // 通过RecyclerView.Recycler，根据position拿到缓存的ItemView
                View view = recycler.getViewForPosition(position);
                // 把子View添加到RecyclerView中
                addView(view);
                // 对子View进行测量
                measureChildWithMargins(view, 0, 0);
                // 水平方向剩余空间
                int childWidth = getWidth() - getDecoratedMeasuredWidth(view);
                // 竖直方向剩余空间
                int childHeight = getHeight() - getDecoratedMeasuredHeight(view);
                // 居中布局
                layoutDecoratedWithMargins(view, childWidth / 2, childHeight / 2,
                        childWidth / 2 + getDecoratedMeasuredWidth(view), childHeight / 2 + getDecoratedMeasuredHeight(view));
                // For position 1 the formulas give scale 1 and no offset, so the second card sits
                // exactly under the top card at full size; position 0 falls to the last branch and
                // gets the touch listener.
                if (position == 1) {
                    float scale = 1 - 0.01f * (position - 1);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setTranslationY((position - 1) * view.getMeasuredHeight() / 10);
                } else if (position > 0) {
                    // 下层卡片依次缩小 0.01
                    float scale = 1 - 0.01f * (position);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // 下层卡片依次下移
                    view.setTranslationY(view.getMeasuredHeight() * (position) / 10);
                } else {
                    // 最顶层的卡片设置触摸监听
                    view.setOnTouchListener(mOnTouchListener);

                }
            }
        } else {
            // 倒序循环，先添加的在下层
            for (int position = itemCount - 1; position >= 0; position--) {
                // 通过RecyclerView.Recycler，根据position拿到缓存的ItemView
                View view = recycler.getViewForPosition(position);
                // 把子View添加到RecyclerView中
                addView(view);
                // 对子View进行测量
                measureChildWithMargins(view, 0, 0);
                // 水平方向剩余空间
                int childWidth = getWidth() - getDecoratedMeasuredWidth(view);
                // 竖直方向剩余空间
                int childHeight = getHeight() - getDecoratedMeasuredHeight(view);
                // 居中布局
                layoutDecoratedWithMargins(view, childWidth / 2, childHeight / 2,
                        childWidth / 2 + getDecoratedMeasuredWidth(view), childHeight / 2 + getDecoratedMeasuredHeight(view));
                // Only reached with a single item, so the loop runs once, for position 0, which
                // becomes the touchable top card.
                if (position > 0) {
                    // 下层卡片依次缩小 0.01
                    float scale = 1 - 0.01f * (position);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // 下层卡片依次下移
                    view.setTranslationY(view.getMeasuredHeight() * (position) / 10);
                } else {
                    // 最顶层的卡片设置触摸监听
                    view.setOnTouchListener(mOnTouchListener);

                }
            }
        }


    }

    /**
     * Attached to the top card on each layout pass; returning false leaves the touch unconsumed,
     * so the card's own touch handling still runs.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        private float DownX;
        private float DownY;
        private float moveX;
        private float moveY;
        private long currentMS;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mRecyclerView.getChildViewHolder(v);
            return false;
        }
    };
}
