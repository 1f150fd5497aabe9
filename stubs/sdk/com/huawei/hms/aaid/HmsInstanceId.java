// Stand-in for Huawei HMS's com.huawei.hms.aaid.HmsInstanceId (not served by any registry): gives
// the app's push token for its AppGallery Connect app id, the same one each time.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_aaid", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("missing app id");
        }
        String key = appId + "/" + scope;
        if (prefs.getString(key, null) == null) {
            prefs.edit().putString(key, "HMS_" + UUID.randomUUID()).apply();
        }
        return prefs.getString(key, null);
    }
}
