package cn.velsavo.base;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cn.velsavo.thirdpush.OfflineMessageDispatcher;
import cn.velsavo.util.SharedPreferencesUtil;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void loginFollowsTheStoredToken() {
        assertNotNull(BaseApplication.mWxApi);
        assertFalse(BaseApplication.login);
        SharedPreferencesUtil.saveData(app, "token", "a-token");
        app.onCreate();
        assertTrue(BaseApplication.login);
    }

    @Test
    public void registerToPushRegistersWithTheServiceOfTheBrand() {
        assertNull(MiPushClient.getRegId(app));
        startAs("Xiaomi");
        assertNotNull(MiPushClient.getRegId(app));
        assertFalse(HmsMessaging.getInstance(app).isPushOn());
        startAs("HUAWEI");
        assertTrue(HmsMessaging.getInstance(app).isPushOn());
        assertNull(PushManager.getPushId(app));
        startAs("Meizu");
        assertNotNull(PushManager.getPushId(app));
        startAs("vivo");
        AtomicInteger state = new AtomicInteger(-1);
        PushClient.getInstance(app).turnOnPush(state::set);
        assertEquals(0, state.get());
        startAs("OPPO");
        assertTrue(HeytapPushManager.isSupportPush());
    }

    @Test
    public void inBackgroundMessagesBecomeNotificationsAndTheUnreadCountABadge() {
        ShadowBuild.setBrand("HUAWEI");
        Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
        V2TIMOfflinePushManager offlinePush = V2TIMManager.getOfflinePushManager();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(offlinePush.isBackground());
        ConversationManagerKit.getInstance().updateUnreadTotal(2);

        activity.pause().stop();
        assertTrue(offlinePush.isBackground());
        assertEquals(2, offlinePush.getBackgroundUnread());
        TUIKit.deliverNewMessage(new V2TIMMessage("7", "Mimi", "hello"));
        ConversationManagerKit.getInstance().updateUnreadTotal(3);
        assertEquals(3, Launcher.badge);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Mimi", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent chat = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("cn.velsavo.activity.ConversationDetailActivity", chat.getComponent().getClassName());
        assertEquals("7", OfflineMessageDispatcher.parseOfflineMessage(chat).sender);

        activity.restart();
        assertFalse(offlinePush.isBackground());
    }

    private void startAs(String brand) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        app.onCreate();
    }

    /** Huawei's launcher, which shows the badge number it is given. */
    public static class Launcher extends ContentProvider {
        static int badge;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            badge = extras.getInt("badgenumber");
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
