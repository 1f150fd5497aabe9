/*
 * Positions are whole steps. xOf and positionOf convert between a position and a pixel x on a
 * track inset by one thumb radius at each end, which keeps the thumb circles inside the view. A
 * touch down picks a thumb, and moves and the final up drag it, clamped so the lower position
 * never passes the upper. Each such event redraws the bar and calls the listener, while
 * setTwoButtonPosition sets both thumbs without calling it.
 */
package cn.velsavo.view.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs over the positions 0 to MAX (ages 18 to 60 in the settings). Dragging
 * a thumb reports both positions, the lower first, to the OnChanged listener.
 */
public class DoubleSeekBar extends View {

    private static final int MAX = 42;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int minPosition = 0;
    private int maxPosition = MAX;
    /** The thumb being dragged: 1 the lower, 2 the upper, 0 none. */
    private int dragging;
    private OnChanged onChanged;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnChanged(OnChanged onChanged) {
        this.onChanged = onChanged;
    }

    public void setTwoButtonPosition(int min, int max) {
        // Clamps both positions to 0..MAX and raises max to min when it is lower. For example,
        // (30, 10) becomes 30 and 30.
        minPosition = Math.max(0, Math.min(min, MAX));
        maxPosition = Math.max(minPosition, Math.min(max, MAX));
        invalidate();
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(int position) {
        // Example: a view 440 px wide at density 1 has radius 10, so position 21 maps to 10 + 420
        // * 21 / 42 = 220, the centre.
        return radius() + (getWidth() - 2 * radius()) * position / MAX;
    }

    private int positionOf(float x) {
        float width = getWidth() - 2 * radius();
        // The inverse of xOf, rounded to the nearest step. In that same bar, x = 224 gives
        // round(214 / 420 * 42) = round(21.4) = 21. Before layout the width is 0 or less, and
        // every touch maps to 0.
        int position = width <= 0 ? 0 : Math.round((x - radius()) / width * MAX);
        return Math.max(0, Math.min(position, MAX));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for four radii of height (40 px at density 1) unless the parent fixes the height.
        int height = resolveSize((int) (4 * radius()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(0xFFE5484D);
        // The selected span and both thumbs share one red paint. They are drawn after the grey
        // full track so they cover it.
        canvas.drawLine(xOf(minPosition), y, xOf(maxPosition), y, paint);
        canvas.drawCircle(xOf(minPosition), y, radius(), paint);
        canvas.drawCircle(xOf(maxPosition), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = positionOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the one that can still move.
                int toMin = Math.abs(position - minPosition), toMax = Math.abs(position - maxPosition);
                // Example: with both thumbs at 10, a touch at 5 ties and lies below min, so the
                // lower thumb moves; a touch at 15 also ties but moves the upper thumb.
                dragging = toMin < toMax || (toMin == toMax && position < minPosition) ? 1 : 2;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            // Cancel and any other action end the drag without moving a thumb or calling the
            // listener.
            default:
                dragging = 0;
                return true;
        }
        // Clamping against the other thumb lets the thumbs meet but not cross.
        if (dragging == 1) {
            minPosition = Math.min(position, maxPosition);
        } else if (dragging == 2) {
            maxPosition = Math.max(position, minPosition);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = 0;
        }
        invalidate();
        // Called on down, on every move and on up, even when neither position changed.
        if (onChanged != null) {
            onChanged.onChange(minPosition, maxPosition);
        }
        return true;
    }

    public interface OnChanged {
        void onChange(int min, int max);
    }
}
