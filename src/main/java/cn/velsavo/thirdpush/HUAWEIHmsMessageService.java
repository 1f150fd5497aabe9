/*
 * Only updateBadge is added to the HMS base service: on Huawei-brand devices it asks the Huawei
 * launcher's content provider, through a provider call rather than a query, to show count on the
 * app's launch activity.
 */
package cn.velsavo.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;

/**
 * HMS's push service of the app; also sets the number on the app's icon in Huawei's launcher.
 */
public class HUAWEIHmsMessageService extends HmsMessageService {
    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    /**
     * The badge is keyed by package and launch-activity class. Any exception, including one raised
     * when the package has no launch intent, is only logged, so callers never see a failure.
     */
    public static void updateBadge(Context context, int count) {
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launch.getComponent().getClassName());
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            Log.w(TAG, "updateBadge failed: " + e);
        }
    }
}
