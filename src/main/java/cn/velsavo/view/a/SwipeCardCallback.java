/*
 * Turns swipes on a stacked card list into card removal: ItemTouchHelper calls getMovementFlags to
 * allow up, left and right swipes under SwipeCardLayoutManager, onChildDraw tilts the top card and
 * rescales the cards beneath while reporting progress, and onSwiped drops the card's bean from the
 * shared list and notifies the adapter and listener. toLeft, toRight and toUp give the same result
 * without a gesture by animating the top card away and removing it when the animation ends. The
 * isSwipeAnim flag lets only one such animation run at a time.
 */
package cn.velsavo.view.a;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.view.swipecardview.CommonAdapter;
import cn.velsavo.view.swipecardview.OnSwipeListener;
import cn.velsavo.view.swipecardview.SwipeCardBean;

import java.util.List;

public class SwipeCardCallback extends ItemTouchHelper.SimpleCallback {

    private CommonAdapter adapter;
    /**
     * Set by check before an animation starts and cleared in onAnimationEnd, so button-driven
     * swipes cannot overlap.
     */
    boolean isSwipeAnim = false;
    /**
     * 滑动监听
     */
    private OnSwipeListener mListener;
    /**
     * 数据独立出来
     */
    private List<SwipeCardBean> mDatas;

    public SwipeCardCallback(CommonAdapter adapter) {
        // The swipe directions given here are not used for movement, because getMovementFlags is
        // overridden below.
        super(0, 30);
        this.adapter = adapter;
        // Removals in onSwiped and onAnimationEnd act on this list, not through the adapter.
        mDatas=adapter.getDatas();
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void update(List<SwipeCardBean> datas) {
        // Only the list reference is swapped; the adapter is not notified here.
        this.mDatas = datas;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Drops the top-card listener that SwipeCardLayoutManager sets, so a recycled view does
        // not keep it.
        viewHolder.itemView.setOnTouchListener(null);
        // The layout position picks which bean to remove, and the removed bean is handed to the
        // listener below.
        SwipeCardBean cardBean = mDatas.remove(viewHolder.getLayoutPosition());
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            // 回调使用的方向值：1 左滑，4 右滑，8 上滑
            switch (direction) {
                // The listener gets this class's own codes, not ItemTouchHelper's: UP becomes 8,
                // LEFT 1 and RIGHT 4, the same values animTo passes, so both paths report alike.
                case ItemTouchHelper.UP:
                    mListener.onSwiped(viewHolder, cardBean, 8);
                    break;
                case ItemTouchHelper.LEFT:
                    mListener.onSwiped(viewHolder, cardBean, 1);
                    break;
                case ItemTouchHelper.RIGHT:
                    mListener.onSwiped(viewHolder, cardBean, 4);
                    break;
            }
        }
        Log.e("adapter.getItemCount()", adapter.getItemCount()+"");
        // Once the adapter reports no items, onSwipedClear is sent after the per-card callback.
        if(adapter.getItemCount() == 0){
            if (mListener != null)
                mListener.onSwipedClear();
        }
    }

    /**
     * 再绘图界面实现滑动关联效果
     *
     * @param c
     * @param recyclerView
     * @param viewHolder
     * @param dX
     * @param dY
     * @param actionState
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        // 设置动画效果
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 偏移量除以 getWidth()×getSwipeThreshold()，得到的是一个-1到1的比例
            float ratio = dX / getThreshold(recyclerView, viewHolder);
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            float ratioY = dY / getThreshold(recyclerView, viewHolder);
            if (ratioY > 1) {
                ratioY = 1;
            } else if (ratioY < -1) {
                ratioY = -1;
            }
            itemView.setRotation(15 * ratio);
            int childCount = recyclerView.getChildCount();
            if (childCount <= 1) {
                for (int i = 0; i < childCount - 1; i++) {
                    View child = recyclerView.getChildAt(i);
                    float trY = (float) (childCount - i - 1)
                            * itemView.getMeasuredHeight() / 10;
                    // For depth d = childCount - i - 1, the scale grows from 1 - 0.01d at rest by
                    // 0.01 at full ratio, and translation shrinks from d·h/10 by h/10, so each
                    // lower card moves up one stack step as the top card leaves.
                    child.setScaleX(1 - 0.01f * (childCount - i - 1) + 0.01f
                            * Math.abs(ratio));
                    child.setScaleY(1 - 0.01f * (childCount - i - 1) + 0.01f
                            * Math.abs(ratio));
                    child.setTranslationY(trY - Math.abs(ratio) * itemView.getMeasuredHeight() / 10);
                }
            } else {
                // 当前有多项cardItem，让下层的项跟着移动
                for (int i = 1; i < childCount - 1; i++) {
                    View child = recyclerView.getChildAt(i);
                    float trY = (float) (childCount - i - 1)
                            * itemView.getMeasuredHeight() / 10;
                    // Example with three children and i = 1: depth 1 gives scale 0.99 and
                    // translation h/10 at rest, becoming 1.0 and 0 when |ratio| reaches 1.
                    child.setScaleX(1 - 0.01f * (childCount - i - 1) + 0.01f
                            * Math.abs(ratio));
                    child.setScaleY(1 - 0.01f * (childCount - i - 1) + 0.01f
                            * Math.abs(ratio));
                    child.setTranslationY(trY - Math.abs(ratio) * itemView.getMeasuredHeight() / 10);
                }
            }
            if (mListener != null) {
                // Past a tenth of the threshold the swipe counts as horizontal and its sign picks
                // LEFT or RIGHT; below that the vertical ratio decides the reported direction.
                if (Math.abs(ratio) >= 0.1) {
                    mListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    if (ratioY < 0) {
                        mListener.onSwiping(viewHolder, ratioY, ItemTouchHelper.START);
                    } else mListener.onSwiping(viewHolder, ratio, ItemTouchHelper.UP);
                }
            }
        }
    }

    /**
     * 得到RecycleView的细准值
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The threshold scales with the view's width even for vertical offsets, so dX and dY share
        // one yardstick.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 手指拖拽无反应
        int dragFlags = 0;
        // 手指滑动删除支持上、左、右滑动删除
        int swipeFlags;
        // Swipes are enabled only under SwipeCardLayoutManager; any other layout manager gets no
        // movement at all.
        if (recyclerView.getLayoutManager() instanceof SwipeCardLayoutManager) {
            swipeFlags = dragFlags | ItemTouchHelper.UP | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;
        } else {
            swipeFlags = dragFlags;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    public void setOnSwipedListener(OnSwipeListener onSwipedListener) {
        mListener = onSwipedListener;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the tilt from onChildDraw; the scale and offset of other cards are restored by
        // the next layout.
        viewHolder.itemView.setRotation(0);
    }

    public void toLeft(RecyclerView mRecyclerView) {
        if (check(mRecyclerView)) {
            animTo(mRecyclerView, 1);
        }
    }

    public void toRight(RecyclerView mRecyclerView) {
        if (check(mRecyclerView)) {
            animTo(mRecyclerView, 4);
        }
    }

    public void toUp(RecyclerView mRecyclerView) {
        if (check(mRecyclerView)) {
            animTo(mRecyclerView, 8);
        }
    }

    /**
     * Checks run in order and the flag is taken only after all of them pass, so a refused call
     * never blocks later ones.
     */
    private boolean check(RecyclerView mRecyclerView) {
        if (isSwipeAnim) {
            return false;
        }
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return false;
        }
        if (mRecyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        // After an adapter refresh the top card has no holder until the next layout.
        if (mRecyclerView.findViewHolderForAdapterPosition(0) == null) {
            return false;
        }
        isSwipeAnim = true;
        return true;
    }

    /**
     * Takes the holder at adapter position 0 as the top card; check has already confirmed it
     * exists.
     */
    private void animTo(final RecyclerView recyclerView, final int direction) {
        // 第一个 也就是最顶层的itemview
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        View view = viewHolder.itemView;
        // 创建位移动画（方向值：1 左，4 右，8 上）
        TranslateAnimation set = null;
        switch (direction) {
            case 4:
                // Fractions are of the card's own size: here it moves one full width right and 0.8
                // of its height up.
                set = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -0.8f);
                break;
            case 1:
                set = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -0.8f);
                break;
            case 8:
                set = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.5f);
                break;
            default:
                set = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -0.8f);
                break;
        }
        // 保留动画结束后的位置
        set.setFillAfter(true);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared first, so a listener that calls toLeft, toRight or toUp from its
                // callback can start the next animation.
                isSwipeAnim = false;
                viewHolder.itemView.setOnTouchListener(null);
                int layoutPosition = viewHolder.getLayoutPosition();
                Log.e("layoutPosition", layoutPosition + "");
                // The bean is removed before the listener call and notifyDataSetChanged, mirroring
                // onSwiped.
                SwipeCardBean cardBean = mDatas.remove(layoutPosition);
                notifyListener(recyclerView.findViewHolderForAdapterPosition(0), cardBean, direction);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        view.startAnimation(set);
    }

    /**
     * Sends the swipe callback, then onSwipedClear once the adapter reports no items.
     */
    private void notifyListener(RecyclerView.ViewHolder viewHolder, SwipeCardBean cardBean, int
            direction) {
        Log.w("TAG", "onSwiped:  " + direction);
        if (mListener != null) {
            mListener.onSwiped(viewHolder, cardBean, direction);
            if(adapter.getItemCount() == 0){
                 if (mListener != null)
                mListener.onSwipedClear();
            }
        }
    }

}
