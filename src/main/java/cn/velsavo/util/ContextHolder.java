package cn.velsavo.util;

import android.content.Context;

/**
 * Holds the application's context for code that has none of its own.
 */
public class ContextHolder {
    private static Context context;

    public static void initial(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
