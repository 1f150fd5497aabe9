// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessaging (not served by any registry):
// turns the app's push messages on and keeps that setting.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private final SharedPreferences prefs;

    private HmsMessaging(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_push", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> turnOnPush() {
        prefs.edit().putBoolean("pushOn", true).apply();
        return new Task<>(null);
    }

    public boolean isPushOn() {
        return prefs.getBoolean("pushOn", false);
    }
}
