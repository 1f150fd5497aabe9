/*
 * Implements Heytap's registration callback. A successful registration stores the id as the vendor
 * push token and passes it to IM at once through ThirdPushTokenMgr. createNotificationChannel is a
 * separate helper that callers run themselves.
 */
package cn.velsavo.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Takes Heytap's registration result and passes the registration id on to IM.
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = OPPOPushImpl.class.getSimpleName();

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // 0 is the success code. Any other response is only logged, and the token stored earlier
        // is left as it is.
        if (responseCode == 0) {
            // The token must be stored first, because setPushTokenToTIM returns early while the
            // token is empty.
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
    }

    /**
     * From Android 8 Heytap shows its notifications in a channel the app creates.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Repeated calls keep the existing channel, so this can run on every start.
            manager.createNotificationChannel(new NotificationChannel("oppo_push", "推送消息", NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
