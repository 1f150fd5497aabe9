// Stand-in for Huawei's com.huawei.agconnect.config.AGConnectServicesConfig (not served by any
// registry): reads a value by its path ("client/app_id") from assets/agconnect-services.json.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public String getString(String path) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            JSONObject node = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                node = node.getJSONObject(keys[i]);
            }
            return node.optString(keys[keys.length - 1], null);
        } catch (Exception e) {
            return null;
        }
    }
}
