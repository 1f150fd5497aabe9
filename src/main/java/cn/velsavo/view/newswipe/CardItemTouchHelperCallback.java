/*
 * Drives swipe-to-dismiss for a card stack laid out by CardLayoutManager. ItemTouchHelper calls
 * getMovementFlags to allow left, right and up swipes, onChildDraw to tilt the dragged card and
 * lift the card beneath it, and onSwiped to remove the item from the list, refresh the adapter and
 * tell the listener. toLeft, toRight and toUp make the same removal without a gesture: they play a
 * 300 ms slide on the top card and remove its item when the slide ends. The isSwipeAnim flag keeps
 * these slides from overlapping.
 */
package cn.velsavo.view.newswipe;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.bean.IndexRecommend;

import java.util.List;

public class CardItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private List<IndexRecommend> dataList;
    private OnSwipeListener<IndexRecommend> mListener;


    /**
     * Set by check() when a button-driven slide starts and cleared in onAnimationEnd, so only one
     * animTo runs at a time.
     */
    boolean isSwipeAnim = false;
    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<IndexRecommend> dataList) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
    }

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<IndexRecommend> dataList, OnSwipeListener<IndexRecommend> listener) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
        this.mListener = listener;
    }

    /**
     * Only swaps the list reference: unlike the constructors it does not reject null, and it does
     * not notify the adapter.
     */
    public void update(List<IndexRecommend> dataList){
        this.dataList=dataList;
    }
    private <T> T checkIsNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Removes the item at the holder's layout position and rebinds the whole adapter. It then
     * reports the removed item, and calls onSwipedClear once the adapter is empty. The direction
     * arrives as an ItemTouchHelper constant.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        final int layoutPosition = viewHolder.getLayoutPosition();
        final IndexRecommend remove = dataList.remove(layoutPosition);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            // the listener gets this class's own direction codes: 1 = left, 4 = right, 8 = up
            switch (direction) {
                case ItemTouchHelper.LEFT:
                    mListener.onSwiped(viewHolder, remove, 1);
                    break;
                case ItemTouchHelper.RIGHT:
                    mListener.onSwiped(viewHolder, remove, 4);
                    break;
                case ItemTouchHelper.UP:
                    mListener.onSwiped(viewHolder, remove, 8);
                    break;
            }
        }
        Log.e("adapter.getItemCount()",adapter.getItemCount()+"");
        if (adapter.getItemCount() == 0) {
            if (mListener != null) {
                mListener.onSwipedClear();
            }
        }

    }


    /**
     * No dragging. Swiping in three directions is enabled only under CardLayoutManager; otherwise
     * both flag sets are 0 and cards cannot be swiped.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT |
                    ItemTouchHelper.UP;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    public void setOnSwipedListener(OnSwipeListener<IndexRecommend> listener) {
        this.mListener = listener;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        final View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // horizontal swipe progress, clamped to [-1, 1]
            float xFraction = dX / getThreshold(recyclerView, viewHolder);
            if (xFraction > 1) {
                xFraction = 1;
            } else if (xFraction < -1) {
                xFraction = -1;
            }
            // vertical swipe progress, clamped to [-1, 1]
            float yFraction = dY / getThreshold(recyclerView, viewHolder);
            if (yFraction > 1) {
                yFraction = 1;
            } else if (yFraction < -1) {
                yFraction = -1;
            }
            // Tilts the card by up to 15 degrees. With a width of 1080 and the default swipe
            // threshold of 0.5, the threshold is 540, so dX 270 gives xFraction 0.5 and a rotation
            // of 7.5 degrees.
            itemView.setRotation(15 * xFraction);

            // The last child is the top card and is skipped; cards below it grow and rise into its
            // place. With two children, i=0 gets scale 0.99 + 0.01*|x| and translationY
            // h/10*(1-|x|): at |x| 0.5 that is 0.995 and h/20, and at |x| 1 it is 1 and 0.
            int childCount = recyclerView.getChildCount();
            if (childCount > 2) {
                for (int i = 1; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX(1 - 0.01f * (childCount - i - 1) + 0.01f * Math.abs(xFraction));
                    childAt.setScaleY(1 - 0.01f * (childCount - i - 1) + 0.01f * Math.abs(xFraction));
                    childAt.setTranslationY(itemView.getMeasuredHeight() / 10f * (childCount - i - 1 - Math.abs(xFraction)));
                }
            } else {
                for (int i = 0; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX(1 - 0.01f * (childCount - i - 1) + 0.01f * Math.abs(xFraction));
                    childAt.setScaleY(1 - 0.01f * (childCount - i - 1) + 0.01f * Math.abs(xFraction));
                    childAt.setTranslationY(itemView.getMeasuredHeight() / 10f * (childCount - i - 1 - Math.abs(xFraction)));
                }
            }
            // A horizontal move of at least a tenth of the threshold reports the signed xFraction
            // with LEFT or RIGHT. A smaller move reports yFraction with START when it is negative,
            // and otherwise xFraction with UP. These are ItemTouchHelper constants, not the 1/4/8
            // codes that onSwiped sends.
            if (mListener != null) {
                if (Math.abs(xFraction) >= .1) {
                    mListener.onSwiping(viewHolder, xFraction, xFraction < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    if (yFraction < 0) {
                        mListener.onSwiping(viewHolder, yFraction, ItemTouchHelper.START);
                    } else {
                        mListener.onSwiping(viewHolder, xFraction, ItemTouchHelper.UP);
                    }
                }
            }
        }
    }

    /**
     * The distance at which a fraction reaches 1 is the RecyclerView width times
     * getSwipeThreshold. Vertical progress is divided by this width-based value too.
     */
    private float getThreshold(RecyclerView r, RecyclerView.ViewHolder viewHolder) {
        return r.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * Resets the rotation that onChildDraw sets; the super call undoes ItemTouchHelper's own view
     * changes.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        View itemView = viewHolder.itemView;
        itemView.setRotation(0);
    }

    /**
     * Animates the top card off as if swiped. Ignored while another such animation runs, when
     * the adapter is empty, or after an adapter refresh until the next layout gives the top card
     * a holder.
     */
    public void toLeft(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            animTo(recyclerView, 1);
        }
    }

    /**
     * Same as toLeft, but the listener receives code 4; toUp sends code 8.
     */
    public void toRight(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            animTo(recyclerView, 4);
        }
    }

    public void toUp(RecyclerView recyclerView) {
        if (check(recyclerView)) {
            animTo(recyclerView, 8);
        }
    }

    /**
     * Each guard returns false without side effects. isSwipeAnim is set only when every guard
     * passes, and it stays true until onAnimationEnd, so calls made in the meantime are ignored.
     */
    private boolean check(RecyclerView recyclerView) {
        if (isSwipeAnim) {
            return false;
        }
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        if (recyclerView.findViewHolderForAdapterPosition(0) == null) {
            return false;
        }
        isSwipeAnim = true;
        return true;
    }

    private void animTo(RecyclerView recyclerView, int direction) {
        // Position 0 is the top card, and check() has ensured it has a holder.
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        View itemView = viewHolder.itemView;

        // Left and right slides also lift the card by 0.8 of its height, and up lifts it by 1.5.
        // The units are fractions of the card's own size, so toTransX -1 moves it one card width
        // to the left.
        float toTransX = 0;
        float toTransY = -0.8f;

        // direction codes: 1 = left, 4 = right, 8 = up
        switch (direction) {
            case 1:
                toTransX = -1f;
                break;
            case 4:
                toTransX = 1f;
                break;
            case 8:
                toTransY = -1.5f;
                break;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toTransX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toTransY);
        // Fill-after holds the card at its end position until notifyDataSetChanged rebinds the
        // views; without it the card would snap back for a frame.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared first so another slide can start. The item is removed at the
                // holder's layout position, and the listener gets the holder now at adapter
                // position 0 with the raw 1/4/8 code. Only then is the adapter refreshed.
                isSwipeAnim = false;
                viewHolder.itemView.setOnTouchListener(null);
                int position = viewHolder.getLayoutPosition();
                Log.e("layoutPosition",position+"");
                final IndexRecommend remove = dataList.remove(position);
                notifyListener(recyclerView.findViewHolderForAdapterPosition(0), remove, direction);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        itemView.startAnimation(translateAnimation);
    }

    /**
     * onSwipedClear is sent only when a listener is set and the adapter reports no items.
     */
    private void notifyListener(RecyclerView.ViewHolder viewHolder, IndexRecommend removed, int direction) {
        Log.w("notification_style", "onSwiped:  " + direction);
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed, direction);
            if (adapter.getItemCount() == 0) {
                if (mListener != null) {
                    mListener.onSwipedClear();
                }
            }
        }
    }
}
