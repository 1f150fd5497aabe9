// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (not served by any registry):
// registers the app and keeps its registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appKey) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("regId", null) == null) {
            sp.edit().putString("regId", "MI_" + UUID.randomUUID()).apply();
        }
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
