/*
 * setViewPager builds one TextView per adapter page from its title and registers a page listener.
 * From then on the strip tracks currentPosition and the fractional offset toward the next page,
 * which dispatchDraw uses to slide the indicator between two tabs. select recolours the titles and
 * resets the offset. The page count and titles are read only during setViewPager, and each call
 * adds another page listener to the pager.
 */
package cn.velsavo.view.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The page titles of a ViewPager in a row, with an indicator under the current one. A tap on a
 * title shows its page; paging moves the indicator and highlights the title.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFE5484D;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private float offset;
    private int indicatorWidth;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The pager must already have its adapter. Pages added after this call get no title tab.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        // Applies the stored layout mode to the new tabs, since a setShouldExpand call made before
        // setViewPager found no children to change.
        setShouldExpand(shouldExpand);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the scroll and positionOffset the fraction
                // moved toward the next page. For example, halfway from page 1 to page 2 gives 1
                // and 0.5.
                currentPosition = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Resets offset to 0; a following onPageScrolled for the settled page sets it
                // again.
                select(position);
            }
        });
        // Highlights the pager's current page at once, without waiting for a scroll.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
        }
        invalidate();
    }

    /**
     * In pixels; 0 or less makes the indicator as wide as the tab under it.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    /** With true the titles share the whole width; otherwise each is as wide as its text. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This also covers an empty strip, where the child count is 0 and nothing is drawn.
        if (currentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && currentPosition + 1 < getChildCount()) {
            View next = getChildAt(currentPosition + 1);
            // Moves both edges toward the next tab. For example, a tab spanning 0..100 followed by
            // one spanning 100..260 at offset 0.5 gives 50..180.
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The indicator is centred on the span. With indicatorWidth 40 and the 50..180 span, the
        // centre is 115 and the bar covers 95..135.
        float center = (left + right) / 2, half = indicatorWidth > 0 ? indicatorWidth / 2f : (right - left) / 2;
        float height = 3 * getResources().getDisplayMetrics().density;
        // A 3 dp bar along the strip's bottom edge.
        canvas.drawRect(center - half, getHeight() - height, center + half, getHeight(), paint);
    }
}
