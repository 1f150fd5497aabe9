package cn.velsavo.util;

import android.util.Log;

import cn.velsavo.BuildConfig;

/**
 * Debug logging, on only in builds whose LOG_DEBUG is set.
 */
public class LogUtils {
    private static final String TAG = "velsavo";

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
