/*
 * Turns a downward drag at the top of the list into a pull. onTouchEvent measures the pull from a
 * raw screen Y taken when the list is at its top, and moves the whole view down by half of it. On
 * release it either calls onRefresh or slides back. A scroll listener calls onLoadMore when a
 * downward scroll reaches the end. The refreshing and loading flags block repeat calls until
 * setReFreshComplete clears both.
 */
package cn.velsavo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulling down from the top of the list further
 * than REFRESH_DP and letting go calls onRefresh once, until setReFreshComplete; reaching the end
 * of the list calls onLoadMore. Each works only while enabled.
 */
public class YRecycleview extends RecyclerView {

    /**
     * Density-independent pixels of translation. With density 2 the view must move more than 120
     * px, so the finger must travel more than 240 px.
     */
    private static final int REFRESH_DP = 60;
    private boolean reFreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no pull is tracked. Raw Y is in screen coordinates, so moving the view with
     * setTranslationY does not shift this reference.
     */
    private float startY = -1;
    private OnRefreshAndLoadMoreListener listener;

    public YRecycleview(Context context) {
        this(context, null);
    }

    public YRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a scroll toward the end, and canScrollVertically(1) false means the
                // end is reached. loading stays true until setReFreshComplete, so further
                // scrolling past the end does not call onLoadMore again.
                if (dy > 0 && loadMoreEnabled && !loading && listener != null && !canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setReFreshEnabled(boolean reFreshEnabled) {
        this.reFreshEnabled = reFreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh (and a load) so that the next pull can start one. */
    public void setReFreshComplete() {
        refreshing = false;
        loading = false;
        // After a refresh the view is still pulled down, because the release branch that starts a
        // refresh does not animate back.
        animate().translationY(0).setDuration(200).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While refreshing, every touch goes straight to RecyclerView, so no second pull or
        // refresh can start.
        if (reFreshEnabled && !refreshing) {
            // Taken from the current event before the switch. It is negative when the finger is
            // above the start, and that neither moves the view nor counts as a pull.
            float pulled = startY < 0 ? 0 : e.getRawY() - startY;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = canScrollVertically(-1) ? -1 : e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list starts being tracked on the first move after the
                    // top is reached; that move itself does not translate the view.
                    if (startY < 0 && !canScrollVertically(-1)) {
                        startY = e.getRawY();
                    } else if (pulled > 0) {
                        // The list follows the finger at half speed while it is pulled down.
                        setTranslationY(pulled / 2);
                        // Consuming the move keeps RecyclerView from scrolling while the view
                        // follows the finger.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Only a release refreshes; a cancel always slides back. With density 3 the
                    // threshold is 180 px of translation, which is a pull of more than 360 px.
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && listener != null
                            && pulled / 2 > REFRESH_DP * getResources().getDisplayMetrics().density) {
                        refreshing = true;
                        listener.onRefresh();
                    } else {
                        animate().translationY(0).setDuration(200).start();
                    }
                    if (pulled > 0) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Each callback must be followed by setReFreshComplete before that callback can fire again.
     */
    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
