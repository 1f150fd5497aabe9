/*
 * Checks that BottomNavigationBar, given two icon entities, tells its listener each selected
 * position, whether set through setCurrentPosition or tapped. It also checks that a tap moves the
 * red icon to the tapped tab and puts tab 0 back to gray.
 */
package cn.velsavo.view.bar;

import android.app.Application;
import android.widget.ImageView;

import cn.velsavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomNavigationBarTest {

    @Test
    public void setCurrentPositionAndTapSelectTabSwapIconsAndTellTheListener() {
        BottomNavigationBar bar = new BottomNavigationBar(RuntimeEnvironment.getApplication(), null);
        bar.setEntities(Arrays.asList(new BottomNavigationEntity(R.drawable.ic_home_gray, R.drawable.ic_home_red),
                new BottomNavigationEntity(R.drawable.ic_best_gray, R.drawable.ic_best_red)));
        List<Integer> selected = new ArrayList<>();
        bar.setBnbItemSelectListener(selected::add);

        bar.setCurrentPosition(0);
        bar.getChildAt(1).performClick();

        // setCurrentPosition(0) also calls the listener, so the list holds 0 before the tap adds
        // 1.
        assertEquals(Arrays.asList(0, 1), selected);
        assertEquals(R.drawable.ic_home_gray, icon(bar, 0));
        assertEquals(R.drawable.ic_best_red, icon(bar, 1));
    }

    /**
     * Reads the resource a tab's drawable was created from, using Robolectric's drawable shadow;
     * each child at a position must be an ImageView.
     */
    private static int icon(BottomNavigationBar bar, int position) {
        return shadowOf(((ImageView) bar.getChildAt(position)).getDrawable()).getCreatedFromResId();
    }
}
