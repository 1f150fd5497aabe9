/*
 * setEntities must be called first. It rebuilds one equally weighted ImageView per entity, showing
 * its unselected icon, and keeps the list that setCurrentPosition reads by index. Selection lives
 * only in the child views; no current position is stored, so nothing is selected until a tap or a
 * setCurrentPosition call.
 */
package cn.velsavo.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of icon tabs of equal width. Tapping a tab or calling setCurrentPosition selects it: its
 * selected icon is shown, the others get their normal icon, and the listener is told the position.
 */
public class BottomNavigationBar extends LinearLayout {

    private List<BottomNavigationEntity> entities;
    private IBnbItemSelectListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setEntities(List<BottomNavigationEntity> entities) {
        this.entities = entities;
        removeAllViews();
        // 12 dp of padding on every side, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < entities.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setImageResource(entities.get(i).getUnSelectIconRes());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                }
            });
            // A width of 0 with weight 1 splits the bar's width equally; for example, four tabs
            // each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Reads entities at each child's index, so the list must be at least as long as the child
     * count. The listener is called even when the position is already selected. An out-of-range
     * position leaves every tab showing its unselected icon.
     */
    public void setCurrentPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            BottomNavigationEntity entity = entities.get(i);
            ((ImageView) getChildAt(i)).setImageResource(i == position
                    ? entity.getSelectIconRes() : entity.getUnSelectIconRes());
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onBnbItemSelect(position);
        }
    }

    public interface IBnbItemSelectListener {
        void onBnbItemSelect(int position);
    }
}
