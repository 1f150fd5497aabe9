package cn.velsavo.thirdpush;

import android.content.pm.PackageManager;
import android.os.Build;

import cn.velsavo.util.ContextHolder;

/**
 * Which vendor's push service fits this phone, from its brand and maker.
 */
public class BrandUtil {

    public static boolean isBrandXiaoMi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    /**
     * True when Google Play services are installed.
     */
    public static boolean isGoogleServiceSupport() {
        try {
            ContextHolder.getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
