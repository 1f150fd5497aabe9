/*
 * Robolectric tests cover BaseApplication: the login flag read from the stored token, push
 * registration chosen by the device brand with its token handed to the IM offline push config, IM
 * messages turned into notifications while the app is in the background, and the unread count
 * shown on the message tab and the launcher badge. The brand is switched with ShadowBuild, and the
 * application's onCreate is run again before MainActivity is launched. A content provider
 * registered under the launcher's authority records the badge number sent to it through call.
 */
package cn.velsavo.base;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.util.SharedPreferencesUtil;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    /**
     * Robolectric has already run onCreate for this application before each test, which is why
     * mWxApi is set at the start.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void loginFollowsTheStoredToken() {
        assertNotNull(BaseApplication.mWxApi);
        assertFalse(BaseApplication.login);
        SharedPreferencesUtil.saveData(app, "token", "a-token");
        // onCreate is run again after the token is saved, because the login flag is read there.
        app.onCreate();
        assertTrue(BaseApplication.login);
    }

    @Test
    public void eachBrandRegistersWithItsPushServiceAndHandsTheTokenToIm() throws Exception {
        Backend.start();
        // HMS push is off until a HUAWEI start turns it on.
        assertFalse(HmsMessaging.getInstance(app).isPushOn());
        startAs("HUAWEI");
        assertTrue(HmsMessaging.getInstance(app).isPushOn());
        // MainActivity asks HMS for the token on a thread of its own.
        awaitImConfig(1, HmsInstanceId.getInstance(app).getToken("YOUR_HUAWEI_APP_ID", "HCM"));
        startAs("vivo");
        awaitImConfig(2, PushClient.getInstance(app).getRegId());
        startAs("OPPO");
        awaitImConfig(3, HeytapPushManager.getRegisterID());
        assertNull(MiPushClient.getRegId(app));
        // Before their brands start, neither the Xiaomi nor the Meizu client has an id.
        assertNull(PushManager.getPushId(app));
        // IM sends no offline push through Xiaomi's, Meizu's or another brand's service.
        startAs("Xiaomi");
        assertNotNull(MiPushClient.getRegId(app));
        startAs("Meizu");
        assertNotNull(PushManager.getPushId(app));
        startAs("samsung");
        // A samsung device ends with the same IM config as OPPO: business id 3 and the OPPO
        // register id.
        awaitImConfig(3, HeytapPushManager.getRegisterID());
    }

    @Test
    public void inBackgroundImMessagesBecomeNotificationsThatOpenTheChat() throws Exception {
        // The provider must be registered before startup, so badge updates reach it.
        Launcher launcher = huaweiLauncher();
        Backend.start();
        Backend.login("13800000001");
        // The controller is read from the shadow so the test can recreate the same activity.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(Backend.startMain()), "controller");
        V2TIMOfflinePushManager offlinePush = V2TIMManager.getOfflinePushManager();
        // A rotation recreates the screen, and the app stays in the foreground.
        controller.recreate();
        assertFalse(offlinePush.isBackground());
        MainActivity main = controller.get();
        // The unread total set while in front is carried into the background count once main
        // stops.
        ConversationManagerKit.getInstance().updateUnreadTotal(2);

        // The user leaves the app: its last screen stops.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        assertTrue(offlinePush.isBackground());
        assertEquals(2, offlinePush.getBackgroundUnread());
        TUIKit.deliverNewMessage(new V2TIMMessage("3", "周小鹿", "在吗"));
        TUIKit.deliverNewMessage(new V2TIMMessage("2", "李大福", "你好"));
        ConversationManagerKit.getInstance().updateUnreadTotal(4);
        // The launcher badge follows the updated total of 4.
        assertEquals(4, launcher.badge);
        Notification first = notification("周小鹿");
        // Only the first message of a burst makes a sound.
        assertNull(first.getGroup());
        // The silent group key marks the second notification of the burst, so it makes no sound.
        assertEquals(NotificationCompat.GROUP_KEY_SILENT, notification("李大福").getGroup());

        // The first notification's intent opens the conversation detail for that sender; the title
        // loads after a request, so the test awaits it.
        first.contentIntent.send();
        ActivityController<ConversationDetailActivity> chat = Robolectric.buildActivity(
                ConversationDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView name = chat.get().findViewById(R.id.name);
        Backend.await(() -> "团子和周小鹿".contentEquals(name.getText()));
        assertEquals(3, ((RecyclerView) chat.get().findViewById(R.id.conversation_layout)).getAdapter().getItemCount());
        assertFalse(offlinePush.isBackground());
        TUIKit.deliverNewMessage(new V2TIMMessage("4", "王小米", "在家吗"));
        // With the chat in front, the app is foreground again, so a new message adds no
        // notification.
        assertEquals(2, shownNotifications().size());

        chat.pause().stop();
        TUIKit.deliverNewMessage(new V2TIMMessage("4", "王小米", "在家吗"));
        // After the chat stops, a new message starts a fresh burst, so its notification has no
        // group.
        assertNull(notification("王小米").getGroup());
        chat.restart();
    }

    @Test
    public void theMessageTabShowsTheUnreadCountOfIm() {
        Launcher launcher = huaweiLauncher();
        Backend.start();
        Backend.login("13800000001");
        MainActivity main = Backend.startMain();
        ((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(2).performClick();
        // Idle lets the message tab finish building before its unread label is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView unread = main.findViewById(R.id.msg_unread);
        assertEquals(View.GONE, unread.getVisibility());

        ConversationManagerKit.getInstance().updateUnreadTotal(5);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("5", unread.getText().toString());
        assertEquals(5, launcher.badge);
        ConversationManagerKit.getInstance().updateUnreadTotal(150);
        // Above 99 the label shows 99+, while the badge keeps the exact count.
        assertEquals("99+", unread.getText().toString());
        assertEquals(150, launcher.badge);
        ConversationManagerKit.getInstance().updateUnreadTotal(0);
        // A total of 0 hides the label and clears the badge.
        assertEquals(View.GONE, unread.getVisibility());
        assertEquals(0, launcher.badge);
    }

    /** The application and the launcher activity start on a phone of this brand. */
    private void startAs(String brand) {
        ShadowBuild.setBrand(brand);
        // Both brand and manufacturer are set, so either value selects the same push service.
        ShadowBuild.setManufacturer(brand);
        app.onCreate();
        Backend.startMain();
    }

    private void awaitImConfig(long businessId, String token) {
        V2TIMOfflinePushManager offlinePush = V2TIMManager.getOfflinePushManager();
        // Waits for the config, which is set from another thread, until its token matches; only
        // then is the business id compared.
        Backend.await(() -> offlinePush.getOfflinePushConfig() != null && token.equals(offlinePush.getOfflinePushConfig().getToken()));
        assertEquals(businessId, offlinePush.getOfflinePushConfig().getBusinessID());
    }

    private Launcher huaweiLauncher() {
        ShadowBuild.setBrand("HUAWEI");
        // Sets HUAWEI as the brand and registers the provider under the launcher authority the
        // badge update targets.
        return Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
    }

    private List<Notification> shownNotifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification notification(String title) {
        for (Notification notification : shownNotifications()) {
            // Finds the notification by its EXTRA_TITLE, the sender name; if none has it, the test
            // fails with an AssertionError.
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("no notification from " + title);
    }

    /** Huawei's launcher, which shows the badge number it is given. */
    public static class Launcher extends ContentProvider {
        int badge;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Keeps the last badgenumber it receives; the method name and arg are ignored, and
            // every other provider method is an empty stub.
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
