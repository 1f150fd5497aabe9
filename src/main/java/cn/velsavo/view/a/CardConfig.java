package cn.velsavo.view.a;

import android.content.Context;
import android.util.TypedValue;

/**
 * Layout of a card stack: how many cards show, and how far and how much smaller each card below
 * the top one sits. initConfig sets the gap in pixels for the screen's density.
 */
public class CardConfig {

    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP = 0.05f;
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
