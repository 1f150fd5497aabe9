/*
 * Drives a swipe-away card stack on a RecyclerView: ItemTouchHelper calls getMovementFlags to
 * allow left, right and up swipes, onChildDraw to tilt the dragged card and report progress,
 * onSwiped to drop the item from the shared data list and refresh the adapter, and clearView to
 * untilt a card that springs back. The toLeft, toRight and toUp methods reach the same end without
 * a gesture, by animating the card at adapter position 0 and removing its item when the animation
 * ends. Both paths remove from the same list and notify the same optional OnSwipeListener, and
 * both report onSwipedClear once the adapter has no items left.
 */
package cn.velsavo.view.recycleview;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 卡片滑动功能的ItemTouchHelper回调
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    /**
     * 引入外部的通知监听器
     */
    private OnSwipeListener<T> mListener;
    /**
     * Refreshed with notifyDataSetChanged after each removal from dataList, so it only shows the
     * removal if it reads from that same list.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Items are removed from this list in place, by layout position, on every swipe; update swaps
     * the reference without notifying the adapter.
     */
    private List<T> dataList;

    /**传入适配器和数据源*/
    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        // Both constructors reject a null adapter or list with a NullPointerException at
        // construction, instead of failing on the first swipe.
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
    }

    /**传入适配器，数据源和监听接口*/
    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList, OnSwipeListener<T> mListener) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
        // The listener may stay null; every call site checks it before use.
        this.mListener = mListener;
    }
    /**提供更新数据的方法*/
    public void update(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Declares its own type parameter, separate from the class's T, so the same check serves both
     * the adapter and the list.
     */
    private <T> T checkIsNull(T t) {
        if (t == null)
            throw new NullPointerException();
        return t;
    }
    /**
     * 滑动能力控制
     * 只允许向左、向右和向上滑动，不允许拖动。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // 先判断是否是CardLayoutManager的子类
        int swipeFlags = recyclerView.getLayoutManager() instanceof CardLayoutManager ? ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT | ItemTouchHelper.UP : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 卡片被滑出后回调：移除数据，刷新适配器并通知监听器。
     *
     * @param viewHolder 以手势删除的对象的ViewHolder
     * @param direction  用户滑动方向
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 恢复覆盖事件
        viewHolder.itemView.setOnTouchListener(null);
        // 移除被滑走的对象，并将其和方向回调出来
        int position = viewHolder.getLayoutPosition();
        // The holder's layout position is used as the list index; CardLayoutManager lays out the
        // top card at position 0, so a normal swipe removes the first element.
        T remove = dataList.remove(position);
        // A full refresh makes CardLayoutManager lay out the new first two items.
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            // 用户划走的时候回调，回调的方向值与手势方向值不同
            switch (direction) {
                case ItemTouchHelper.UP:
                    mListener.onSwiped(viewHolder, remove, ItemTouchHelper.RIGHT);
                    break;
                case ItemTouchHelper.LEFT:
                    mListener.onSwiped(viewHolder, remove, ItemTouchHelper.UP);
                    break;
                case ItemTouchHelper.RIGHT:
                    mListener.onSwiped(viewHolder, remove, ItemTouchHelper.LEFT);
                    break;
            }
        }

        Log.e("adapter.getItemCount()", adapter.getItemCount() + "");
        // Checked after the refresh, so the last swipe triggers onSwipedClear right after its
        // onSwiped.
        if (adapter.getItemCount() == 0) {
            if (mListener != null) {
                mListener.onSwipedClear();
            }
        }

    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    /**
     * 在用户滑动的时候，动态给顶部Item设置旋转角度，并控制后面Item的缩放和位移，
     * 同时把滑动进度回调出来。
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // super applies the dX/dY translation; the code below only adds rotation, the stack effect
        // and progress reports.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // dX对应左右滑动进度，dY对应上下滑动进度，取值范围 -1 ~ 1
            float ratio = dX / getThreshold(recyclerView, viewHolder);
            if (ratio > 1) ratio = 1;
            else if (ratio < -1) ratio = -1;
            // Vertical progress is divided by the same width-based distance, not by the height.
            float ratioY = dY / getThreshold(recyclerView, viewHolder);
            if (ratioY > 1) ratioY = 1;
            else if (ratioY < -1) ratioY = -1;
            // 根据左右进度设置旋转角度 -15~15度
            itemView.setRotation(ratio * 15);
            // Children are in add order and CardLayoutManager adds the top card last, so index 0
            // is the lowest card and the last index, the dragged card, is left out of both loops.
            int childCount = recyclerView.getChildCount();
            if (childCount > 1) {
                for (int i = 1; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // 下层卡片随滑动进度逐渐放大并上移
                    float scale = 1 - 0.01f * (childCount - i - 1);
                    childAt.setScaleX(scale + Math.abs(ratio) * 0.01f);
                    childAt.setScaleY(scale + Math.abs(ratio) * 0.01f);
                    childAt.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 10);
                }
            } else {
                for (int i = 0; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // 下层卡片随滑动进度逐渐放大并上移
                    float scale = 1 - 0.01f * (childCount - i - 1);
                    childAt.setScaleX(scale + Math.abs(ratio) * 0.01f);
                    childAt.setScaleY(scale + Math.abs(ratio) * 0.01f);
                    childAt.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 10);
                }
            }
            // 用户自定义回传
            if (mListener != null) {
                // Horizontal progress of at least 0.1 reports LEFT or RIGHT by its sign; below
                // that, upward movement (negative ratioY) reports ratioY with START, and anything
                // else reports the small horizontal ratio with UP. Example: ratio 0.05 and ratioY
                // -0.3 report -0.3 with START.
                if (Math.abs(ratio) >= 0.1) {
                    mListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    if (ratioY < 0) {
                        mListener.onSwiping(viewHolder, ratioY, ItemTouchHelper.START);
                    } else {
                        mListener.onSwiping(viewHolder, ratio, ItemTouchHelper.UP);
                    }
                }
            }

        }
    }

    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 滑动阈值对应的像素距离：控件宽度乘以getSwipeThreshold()
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The drag flags are always 0, so no reorder is requested; false keeps the list order.
        return false;
    }

    /**
     * 手动把角度恢复为0，否则卡片回到堆里时仍是倾斜的
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }


    /*
        下面是通过动画把顶部卡片滑出，动画结束后移除数据并回调。
     */
    boolean isSwipeAnim = false;

    public void toLeft(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            // toLeft passes UP, toRight passes LEFT and toUp passes RIGHT; animTo picks its motion
            // from that constant and the listener receives it unchanged.
            animTo(recyclerView, ItemTouchHelper.UP);
        }
    }

    public void toRight(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            animTo(recyclerView, ItemTouchHelper.LEFT);
        }

    }

    public void toUp(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            animTo(recyclerView, ItemTouchHelper.RIGHT);
        }
    }

    /**
     * 检测是否可以开始动画，可以则标记动画进行中
     */
    private boolean check(RecyclerView recyclerView) {
        // The flag stays set from a true return until onAnimationEnd, so calls made during the 300
        // ms animation are ignored.
        if (isSwipeAnim) return false;
        if (recyclerView == null) return false;
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0)
            return false;
        // After an adapter refresh the top card has no holder until the next layout.
        if (recyclerView.findViewHolderForAdapterPosition(0) == null) return false;
        // Set here rather than in animTo, so a caller that gets true must start the animation or
        // later calls stay blocked.
        isSwipeAnim = true;
        return true;
    }

    private void animTo(final RecyclerView recyclerView, final int direction) {
        // 拿到第一个Item视图
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        // check has already confirmed that a holder exists at adapter position 0.
        final View itemView = viewHolder.itemView;
        TranslateAnimation ta;
        switch (direction) {
            case ItemTouchHelper.LEFT:
                // RELATIVE_TO_SELF values are fractions of the card's own size: LEFT ends one
                // width right and 0.8 of its height up, UP one width left and 0.8 up, RIGHT 1.5
                // heights straight up, and any other value 0.8 up only.
                ta = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -0.8f
                );
                break;
            case ItemTouchHelper.UP:
                ta = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -0.8f
                );
                break;
            case ItemTouchHelper.RIGHT:
                ta = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1.5f
                );
                break;
            default:
                ta = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -0.8f
                );
                break;
        }
        // 动画结束后保持最终位置
        ta.setFillAfter(true);
        // Fill-after keeps the card drawn at its end offset until the data refresh rebinds the
        // views; the motion lasts 300 ms and slows toward the end.
        ta.setDuration(300);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared first, so a new toLeft, toRight or toUp call is accepted once this card
                // is gone.
                isSwipeAnim = false;
                viewHolder.itemView.setOnTouchListener(null);
                // 移除数据，通知外部监听器，并刷新adapter
                int position = viewHolder.getLayoutPosition();
                Log.e("layoutPosition", "" + position);
                // Removes by the holder's layout position, as onSwiped does; for the top card that
                // is index 0.
                T remove = dataList.remove(position);
                // The listener is told before the adapter refresh, and gets the holder found at
                // adapter position 0 at that moment together with the direction as passed to
                // animTo.
                notifyListener(recyclerView.findViewHolderForAdapterPosition(0), remove, direction);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        itemView.startAnimation(ta);
    }

    /**
     * Runs before the caller's notifyDataSetChanged, so the empty case is seen only if the
     * adapter's getItemCount reads dataList directly.
     */
    private void notifyListener(RecyclerView.ViewHolder viewHolder, T o, int direction) {
        Log.w("notification_style", "onSwiped:  " + direction);
        if (mListener != null) {
            mListener.onSwiped(viewHolder, o, direction);
            if (adapter.getItemCount() == 0) {
                if (mListener != null) {
                    mListener.onSwipedClear();
                }
            }
        }
    }
}
