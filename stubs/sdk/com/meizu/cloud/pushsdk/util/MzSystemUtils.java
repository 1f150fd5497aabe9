// Stand-in for Meizu push's com.meizu.cloud.pushsdk.util.MzSystemUtils (not served by any
// registry): whether the phone is a Meizu.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
