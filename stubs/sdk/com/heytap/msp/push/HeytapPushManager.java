// Stand-in for Heytap (OPPO) push's com.heytap.msp.push.HeytapPushManager (not served by any
// registry): on OPPO, realme and OnePlus phones it registers and hands the registration id back.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static Context context;

    public static void init(Context context, boolean debug) {
        HeytapPushManager.context = context.getApplicationContext();
    }

    public static boolean isSupportPush() {
        String brand = Build.BRAND.toLowerCase();
        return context != null && (brand.equals("oppo") || brand.equals("realme") || brand.equals("oneplus"));
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!isSupportPush()) {
            callback.onRegister(-1, null);
            return;
        }
        SharedPreferences sp = prefs();
        if (sp.getString("registerID", null) == null) {
            // This stub makes the registration id locally from a random UUID and calls back at
            // once, while the real push service obtains it from its server.
            sp.edit().putString("registerID", "OPPO_" + UUID.randomUUID()).apply();
        }
        callback.onRegister(0, getRegisterID());
    }

    public static String getRegisterID() {
        return context == null ? null : prefs().getString("registerID", null);
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
    }
}
