/*
 * Drives a swipeable card stack on a RecyclerView through ItemTouchHelper. Both user swipes and
 * the toLeft, toRight and toUp calls remove the top card's bean from the list, refresh the adapter
 * and report the card to an OnSwipeListener with codes 1, 4 or 8. While a finger drags,
 * onChildDraw moves and scales the cards below the top toward the next level and reports swipe
 * progress. The isSwipeAnim flag links check and animTo, so only one programmatic fly-out runs at
 * a time.
 */
package cn.velsavo.view.swipecardview;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.view.a.CardConfig;
import cn.velsavo.view.a.SwipeCardLayoutManager;

import java.util.List;

public class SwipeCardCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Each swipe removes a card from this list by position. It starts as the adapter's own list,
     * and update swaps in another.
     */
    private List<SwipeCardBean> mDatas;

    private OnSwipeListener mListener;

    /**
     * 滑动动画是否正在执行
     */
    boolean isSwipeAnim = false;

    private CommonAdapter adapter;

    public SwipeCardCallback(CommonAdapter adapter) {
        // Drag directions are 0, so cards never reorder. The swipe directions actually offered are
        // the ones returned by getMovementFlags.
        super(0, (ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.START));
        this.adapter = adapter;
        this.mDatas = adapter.getDatas();
    }

    public void update(List<SwipeCardBean> datas){
        this.mDatas = datas;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        // The layout position picks the bean. It is removed before notifyDataSetChanged so that
        // the refresh rebinds without it.
        SwipeCardBean cardInfo = mDatas.remove(viewHolder.getLayoutPosition());
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            // Card directions reported to the listener: 1 = left, 4 = right, 8 = up
            switch (direction) {
                case ItemTouchHelper.RIGHT:
                    mListener.onSwiped(viewHolder, cardInfo, 4);
                    break;
                case ItemTouchHelper.LEFT:
                    mListener.onSwiped(viewHolder, cardInfo, 1);
                    break;
                case ItemTouchHelper.UP:
                    mListener.onSwiped(viewHolder, cardInfo, 8);
                    break;
                default:
                    break;
            }
        }
        Log.e("adapter.getItemCount()",adapter.getItemCount()+"");
        // This runs after the refresh, so onSwipedClear fires once the last card is gone.
        if (adapter.getItemCount() == 0 && mListener != null) {
            mListener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Drag distance as a fraction of half the list width, capped at 1. With width 1000, dX 300
        // and dY 400, the distance is 500 and ratio is 1.
        double ratio = Math.sqrt(dX * dX + dY * dY) / (recyclerView.getWidth() * 0.5f);
        if (ratio > 1) {
            ratio = 1;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // The last child is the top card at level 0, and earlier children sit deeper.
            int level = childCount - i - 1;
            // Only levels 1 up to MAX_SHOW_COUNT - 2 animate. Each moves up by TRANS_Y_GAP * ratio
            // and grows by SCALE_GAP * ratio, so at ratio 1 a level-1 card reaches translation 0
            // and scale 1, the top card's place.
            if (level > 0 && level < CardConfig.MAX_SHOW_COUNT - 1) {
                childAt.setTranslationY((float) (CardConfig.TRANS_Y_GAP * level - CardConfig.TRANS_Y_GAP * ratio));
                childAt.setScaleX((float) (1 - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * ratio));
                childAt.setScaleY((float) (1 - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * ratio));
            }
        }
        // Progress is measured against the list width times getSwipeThreshold. With width 1000 and
        // a threshold of 0.5, dX -100 gives ratioX -0.2 and a LEFT report.
        float ratioX = dX / getThreshold(recyclerView, viewHolder);
        float ratioY = dY / getThreshold(recyclerView, viewHolder);
        if (mListener != null) {
            // Below a tenth of the threshold horizontally, the sign of ratioY decides which branch
            // reports.
            if (Math.abs(ratioX) >= 0.1) {
                mListener.onSwiping(viewHolder, ratioX, ratioX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
            } else {
                if (ratioY < 0) {
                    mListener.onSwiping(viewHolder, ratioY, ItemTouchHelper.START);
                } else {
                    mListener.onSwiping(viewHolder, ratioX, ItemTouchHelper.UP);
                }
            }
        }
    }

    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Width is used for both axes, so vertical progress is also scaled by the list width.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = 0;
        // Swiping is enabled only under SwipeCardLayoutManager. Any other layout manager gets
        // neither swipe nor drag.
        final int swipeFlags = recyclerView.getLayoutManager() instanceof SwipeCardLayoutManager
                ? (ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    public void setOnSwipedListener(OnSwipeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rotation goes back to 0 after the default cleanup, so a recycled card is drawn upright.
        viewHolder.itemView.setRotation(0);
    }

    // Card directions used by animTo: 1 = left, 4 = right, 8 = up
    public void toLeft(final RecyclerView recyclerView) {
        // When check fails, nothing animates and the request is dropped.
        if (!check(recyclerView)) return;
        animTo(recyclerView, 1);
    }

    public void toRight(final RecyclerView recyclerView) {
        if (!check(recyclerView)) return;
        animTo(recyclerView, 4);
    }

    public void toUp(final RecyclerView recyclerView) {
        if (!check(recyclerView)) return;
        animTo(recyclerView, 8);
    }

    private boolean check(RecyclerView recyclerView) {
        // Rejects a new request while a fly-out runs. The flag is set only when every test passes,
        // and it is cleared in onAnimationEnd.
        if (isSwipeAnim) return false;
        if (recyclerView == null || recyclerView.getAdapter() == null) return false;
        if (recyclerView.getAdapter().getItemCount() == 0) return false;
        // After an adapter refresh the top card has no holder until the next layout.
        if (recyclerView.findViewHolderForAdapterPosition(0) == null) return false;
        isSwipeAnim = true;
        return true;
    }

    private void animTo(final RecyclerView recyclerView, final int direction) {
        final RecyclerView.ViewHolder viewHolder
                = recyclerView.findViewHolderForAdapterPosition(0);
        View itemView = viewHolder.itemView;
        TranslateAnimation translateAnim;
        // Offsets are relative to the card's own size. Left and right move one card width
        // sideways, and up moves 1.5 heights up with no sideways shift. Sideways throws also rise
        // by 0.8 of the height.
        translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, direction == 4 ? 1f
                : direction == 1 ? -1f : 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, direction == 8 ? -1.5f : -0.8f);
        // Fill-after holds the card at its end position until the data refresh rebinds the views.
        translateAnim.setFillAfter(true);
        translateAnim.setDuration(300L);
        translateAnim.setInterpolator(new DecelerateInterpolator());
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared first, so a new toLeft, toRight or toUp is accepted as soon
                // as the card has left.
                isSwipeAnim = false;
                viewHolder.itemView.setOnTouchListener(null);
                int layoutPosition = viewHolder.getLayoutPosition();
                Log.e("layoutPosition",layoutPosition+"");
                // Removed by the card's layout position, as in onSwiped.
                SwipeCardBean remove = mDatas.remove(layoutPosition);
                // The listener gets the holder at adapter position 0, looked up before
                // notifyDataSetChanged runs, along with the removed bean and the 1, 4 or 8 code.
                notifyListener(recyclerView.findViewHolderForAdapterPosition(0), remove, direction);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemView.startAnimation(translateAnim);
    }

    private void notifyListener(RecyclerView.ViewHolder viewHolder, SwipeCardBean remove, int direction) {
        Log.w("TAG", "onSwiped:  " + direction);
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, direction);
            // The empty check runs right after removal and before the adapter refresh, and only
            // when a listener is set.
            if (adapter.getItemCount() == 0) {
                if (mListener != null)
                    mListener.onSwipedClear();
            }
        }
    }

}
