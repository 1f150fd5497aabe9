package cn.velsavo.util;

import android.content.Context;

import cn.velsavo.base.BaseApplication;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens pages of the app's WeChat mini-program through WeChat's API (BaseApplication.mWxApi).
 */
public class ShareUtils {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * The original id (gh_...) of the mini-program.
     */
    private static final String XCX_USER_NAME = "YOUR_XCX_USER_NAME";

    /**
     * Makes sure the app is registered with WeChat before a request is sent.
     */
    public static void shareConfig(Context context) {
        if (BaseApplication.mWxApi == null) {
            BaseApplication.mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        }
        BaseApplication.mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * Asks WeChat to open the mini-program at path (page and query).
     */
    public static void jumpXcx(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = XCX_USER_NAME;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        BaseApplication.mWxApi.sendReq(req);
    }
}
