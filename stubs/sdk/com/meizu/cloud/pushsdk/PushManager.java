// Stand-in for Meizu push's com.meizu.cloud.pushsdk.PushManager (not served by any registry):
// registers the app and keeps its push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("pushId", null) == null) {
            sp.edit().putString("pushId", "MZ_" + UUID.randomUUID()).apply();
        }
    }

    public static String getPushId(Context context) {
        return prefs(context).getString("pushId", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mzpush", Context.MODE_PRIVATE);
    }
}
