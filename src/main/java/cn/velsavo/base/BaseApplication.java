/*
 * Sets up process-wide state at startup and tracks when the app moves between foreground and
 * background. onCreate sets the shared context and installation id, then registers the WX,
 * analytics and push SDKs, derives the login flag from a stored token and installs a lifecycle
 * observer. That observer keeps the most recently started activity in mActivity and uses isActive
 * to detect a return from the background, which triggers checkPhoto and its PhotoTipDialog on that
 * activity. The inner StatisticActivityLifecycleCallback, registered from registerToPush, counts
 * started activities to switch IM offline push between foreground and background handling.
 * getResources also overrides display density and pins the font scale for the whole app.
 */
package cn.velsavo.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.velsavo.activity.EditPetActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.bean.CheckPhoto;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.thirdpush.BrandUtil;
import cn.velsavo.thirdpush.HUAWEIHmsMessageService;
import cn.velsavo.thirdpush.MessageNotification;
import cn.velsavo.util.ContextHolder;
import cn.velsavo.util.Installation;
import cn.velsavo.util.LogUtils;
import cn.velsavo.util.SharedPreferencesUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.dialog.IosAlertDialog;
import cn.velsavo.view.dialog.PhotoTipDialog;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Set in onCreate and returned by getAppContext and getAppResources, so both are null or fail
     * before onCreate has run.
     */
    private static BaseApplication application;
    /**
     * Empty until onCreate fills it from Installation.id.
     */
    private static String deviceId = "";
    /**
     * Public and static, so other classes may change it later; onCreate only seeds it from the
     * stored token.
     */
    public static Boolean login=false;
    public static Boolean infoComplete=false;
    public static Boolean mIsShowBack=false;
    public static int ALLFLIPPER_GONE=1;
    public static int ALLFLIPPER_NONE=0;
    public static int allflipper_status=ALLFLIPPER_NONE;
    public static IWXAPI mWxApi;
    /**
     * Last activity reported by onActivityStarted; checkPhoto and getActivity use it as the window
     * for dialogs, because the application context has no window.
     */
    public static Activity mActivity;
    private static IosAlertDialog iosAlertDialog;
    /**
     * Time at which onActivityStopped last saw the app leave the foreground.
     */
    private static Date outDate;
    public static final int SDKAPPID = 1400462716;

    public static IosAlertDialog getIosAlertDialog() {
        return iosAlertDialog;
    }

    public static void setIosAlertDialog(IosAlertDialog iosAlertDialog) {
        BaseApplication.iosAlertDialog = iosAlertDialog;
    }

    public void onCreate() {
        super.onCreate();
        application = this;
        // Must come before the next line and the token read below, because both read
        // ContextHolder.getContext().
        ContextHolder.initial(this);
        deviceId = Installation.id(ContextHolder.getContext());
        this.registerToWX();
        this.registerToUM();
        this.registerToPush();
        // The default is "", so a missing token yields login == false, the same as an empty one.
        String token = (String) SharedPreferencesUtil.getData(ContextHolder.getContext(), "token", "");
        if (StringUtils.isNull(token)) {
            login = false;
        } else {
            login = true;
        }

        this.loadImageCache();
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("生命周期", activity + "onActivityCreated");
            }

            public void onActivityStarted(Activity activity) {
                Log.d("生命周期", activity + "onActivityStarted");
                // Updated on start rather than resume, so a dialog opened on return from
                // background is attached to the activity that is becoming visible.
                BaseApplication.mActivity = activity;
            }

            public void onActivityResumed(Activity activity) {
                Log.d("生命周期", activity + "onActivityResumed");
                // isActive is false only after onActivityStopped found no foreground process, so
                // this branch runs once per return from background, not on every resume, and sets
                // isActive back to true.
                if (!BaseApplication.this.isActive.booleanValue()) {
                    Log.e("onActivityResumed", "从后台唤醒，进入前台");
                    Date now = new Date(System.currentTimeMillis());

                    long diff = now.getTime() - BaseApplication.outDate.getTime();
                    BaseApplication.this.checkPhoto();
                    BaseApplication.this.isActive = true;
                }
            }

            public void onActivityPaused(Activity activity) {
                Log.d("生命周期", activity + "onActivityPaused");
            }

            public void onActivityStopped(Activity activity) {
                Log.d("生命周期", activity + "onActivityStopped");
                // Runs on every stop, but only marks the app inactive when isAppOnForeground
                // reports no foreground process for this package.
                if (!BaseApplication.this.isAppOnForeground()) {
                    BaseApplication.this.isActive = false;
                    BaseApplication.outDate = new Date(System.currentTimeMillis());
                    Log.e("onActivityStopped", "全局变量isActive = false 记录当前已经进入后台");
                }

            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.d("生命周期", activity + "onActivitySaveInstanceState");
            }

            public void onActivityDestroyed(Activity activity) {
                Log.d("生命周期", activity + "onActivityDestroyed");
            }
        });
    }

    /**
     * Starts true, so a cold launch does not call checkPhoto; only a later return from background
     * does.
     */
    private Boolean isActive = true;

    /**
     * Posts an empty parameter map to checkPicStatus. On success it shows a PhotoTipDialog only
     * when needPopup is true and popType is 1, 2 or 3; any other popType builds the dialog but
     * never shows it. Failures are ignored, so no prompt appears.
     */
    private void checkPhoto() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().checkPicStatus(Body.initBody(map)).compose(RxHelper.<CheckPhoto>observableIO2Main(this))
                .subscribe(new BaseObserver<CheckPhoto>() {
                    @Override
                    public void onSuccess(CheckPhoto checkPhoto) {
                        if (checkPhoto.getNeedPopup()) {
                            // getActivity() is the last started activity, because a dialog needs
                            // an activity window.
                            final PhotoTipDialog.Builder builder = new PhotoTipDialog.Builder(getActivity());
                            builder.setButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(mActivity, EditPetActivity.class);
                                    // Needed because this startActivity is called on the
                                    // Application context, not on an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            int popType = checkPhoto.getPopType();
                            // popType only picks the title and body text; for example, 2 shows the
                            // second pair. All three cases share the button set above, which opens
                            // EditPetActivity.
                            switch (popType) {
                                case 1:
                                    builder.setTitle("上传照片提高配对成功率");
                                    builder.setContent("上传你的照片，让其他铲屎官了解真实的你，这样才能提高配对成功率。");
                                    builder.create().show();
                                    break;
                                case 2:
                                    builder.setTitle("你的主子应该有更可爱的一面");
                                    builder.setContent("上传更多主子可爱的照片，让大家一起欣赏一下吧。");
                                    builder.create().show();
                                    break;
                                case 3:
                                    builder.setTitle("向大家展示更好的自己");
                                    builder.setContent("上传更好及更多的照片，可让你在人群中脱颖而出，获得更多人的喜欢。");
                                    builder.create().show();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    /**
     * HeytapPushManager.init always runs first. After that, at most one vendor branch registers:
     * the brand checks are tried in order and the first match wins. The last two branches do
     * nothing.
     */
    private void registerToPush() {
        HeytapPushManager.init(this, true);
        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.registerPush(this, "", "");
        } else if (BrandUtil.isBrandHuawei()) {

            // Only logs whether turning on push succeeded; a failure is not retried.
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "huawei turnOnPush Complete");
                    } else {
                        Log.e(TAG, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });

        } else if (MzSystemUtils.isBrandMeizu(this)) {
            PushManager.register(this, "", "");
        } else if (BrandUtil.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).initialize();
        } else if (HeytapPushManager.isSupportPush()) {
        } else if (BrandUtil.isGoogleServiceSupport()) {
        }
        // Installed here, so IM foreground and background switching depends on onCreate calling
        // registerToPush.
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
    }

    /**
     * Logs and returns the id; it is "" if called before onCreate.
     */
    public static String getInstallationId() {
        LogUtils.e(deviceId);
        return deviceId;
    }

    /**
     * True only when a running process has this process's pid and the main process name from the
     * application info. This tells the main process apart from any secondary process of the app.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the API with signature checking enabled, registers the app id, and keeps the
     * instance in mWxApi for other classes.
     */
    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void registerToUM() {
        // Arguments follow UMConfigure.init: app key, channel "umeng", device type 1 and an empty
        // push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
    }

    public static Context getAppContext() {
        return application;
    }

    public static Resources getAppResources() {
        return application.getResources();
    }

    public static Activity getActivity() {
        return mActivity;
    }

    /**
     * Runs on every resource lookup. It overwrites density on the DisplayMetrics shared with
     * super.getResources(), so one dp maps to 1/360 of the screen width. The division is integer:
     * 1080 px gives 3.0, and 1000 px gives 2.0.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        float density = dm.widthPixels / 360;
        dm.density = density;
        // Forces fontScale to 1 so that the system font-size setting does not change text sizes.
        if (res != null && cfg.fontScale != 1.0f) {
            cfg.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and later, a new Resources is returned from a configuration context
                // instead of changing the shared one in place.
                res = createConfigurationContext(cfg).getResources();
                // With fontScale at 1, scaledDensity equals density, so sp and dp sizes match.
                dm.scaledDensity = dm.density * cfg.fontScale;
            } else {
                res.updateConfiguration(cfg, dm);
            }
        }
        return res;
    }

    private void loadImageCache() {
        String cacheDir = this.getExternalCacheDir().getPath() + "/image/";
    }

    /**
     * 判断当前的应用是否处于前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // A null process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        // Only a process named after the package, the main process, counts, and only at
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts started minus stopped activities. On the change from 0 to 1 it tells IM offline push
     * the app is in the foreground, removes the message listener and unread watcher, and cancels
     * the notification timeout. On the change from 1 to 0 it reports the background with the
     * unread total and adds both back. Activities stopped for a configuration change do not count
     * as a transition.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Number of started activities not yet stopped, for example 2 while one activity is
         * launching another.
         */
        private int foregroundActivities = 0;
        /**
         * True when the last stopped activity stopped for a configuration change; the next create
         * or start reads it.
         */
        private boolean isChangingConfiguration;
        /**
         * While the app is in the background, each new IM message becomes a system notification.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                MessageNotification.getInstance().notify(msg);

            }
        };
        /**
         * While the app is in the background, unread-count changes update the launcher badge.
         */
        private ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher =
                new ConversationManagerKit.MessageUnreadWatcher() {
                    @Override
                    public void updateUnread(int count) {
                        HUAWEIHmsMessageService.updateBadge(BaseApplication.this, count);
                    }
                };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(TAG, "onActivityCreated bundle: " + savedInstanceState);
            // A non-null bundle means the activity is being recreated from saved state. Unless a
            // configuration change (such as a rotation) recreates it, MainActivity is launched in a
            // new task.
            if (savedInstanceState != null && !isChangingConfiguration) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Trace: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
            // Only the 0-to-1 and 1-to-0 edges do the push work.
            foregroundActivities++;
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                Log.i(TAG, "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "doForeground success");
                    }

                });
                TUIKit.removeIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
                MessageNotification.getInstance().cancelTimeout();
            }
            // Cleared after the check, so only the first start after a configuration stop is
            // exempt.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // A stop for a configuration change is followed by the new activity's start, so the
            // app stays in the foreground.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                Log.i(TAG, "application enter background");
                // The unread total is taken at the moment the app goes to the background and
                // passed with doBackground.
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "doBackground success");
                    }

                });
                // Added here and removed again at the next foreground entry, so notifications and
                // badge updates are active only while backgrounded.
                TUIKit.addIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
            }
            // Read after the background handling, so it only affects the next onActivityCreated
            // and onActivityStarted.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
