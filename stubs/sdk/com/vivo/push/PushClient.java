// Stand-in for vivo push's com.vivo.push.PushClient (not served by any registry): on vivo phones,
// once initialized, turning push on registers the app and gives it a registration id.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class PushClient {
    private final SharedPreferences prefs;

    private PushClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() {
        prefs.edit().putBoolean("initialized", true).apply();
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 0 when push is on; 101 when the phone does not support it or initialize was not called. */
    public void turnOnPush(IPushActionListener listener) {
        if (!isSupport() || !prefs.getBoolean("initialized", false)) {
            listener.onStateChanged(101);
            return;
        }
        if (getRegId() == null) {
            prefs.edit().putString("regId", "VIVO_" + UUID.randomUUID()).apply();
        }
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return prefs.getString("regId", null);
    }
}
