package cn.velsavo.thirdpush;

import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Keeps the token of the vendor push service and hands it to IM, which sends offline messages
 * through that service.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    /**
     * The certificate ids that the IM console gives each vendor's push service.
     */
    private static final long HW_PUSH_BUZID = 1;
    private static final long VIVO_PUSH_BUZID = 2;
    private static final long OPPO_PUSH_BUZID = 3;
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }

    /**
     * Does nothing until a token is known, or on a phone whose push service IM does not use.
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            return;
        }
        long businessId;
        if (BrandUtil.isBrandHuawei()) {
            businessId = HW_PUSH_BUZID;
        } else if (BrandUtil.isBrandVivo()) {
            businessId = VIVO_PUSH_BUZID;
        } else if (HeytapPushManager.isSupportPush()) {
            businessId = OPPO_PUSH_BUZID;
        } else {
            return;
        }
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(businessId, thirdPushToken), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushConfig err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushConfig success");
            }
        });
    }
}
