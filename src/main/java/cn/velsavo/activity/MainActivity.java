/*
 * Runs the main screen in stages. On the first creation in the process, a splash child of the
 * ViewFlipper stays up for 1500 ms. Then the second child is shown and init checks whether the
 * agreement for this version code was accepted. Once it is accepted, initBottomBar builds four
 * tabs, whose fragments are created lazily in one container and switched by hiding all and showing
 * one, and then asks the server about an update. Separately, each onCreate hands the push token to
 * TIM and registers with the push service that matches the device.
 */
package cn.velsavo.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.velsavo.BuildConfig;
import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.Update;
import cn.velsavo.fragment.BestFragment;
import cn.velsavo.fragment.Home2Fragment;
import cn.velsavo.fragment.MessageFragment;
import cn.velsavo.fragment.UserFragment;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.thirdpush.BrandUtil;
import cn.velsavo.thirdpush.OPPOPushImpl;
import cn.velsavo.thirdpush.ThirdPushTokenMgr;
import cn.velsavo.util.AppUtils;
import cn.velsavo.util.ContextHolder;
import cn.velsavo.view.bar.BottomNavigationBar;
import cn.velsavo.view.bar.BottomNavigationEntity;
import cn.velsavo.view.dialog.DialogSecret;
import cn.velsavo.view.dialog.UpdateDialog;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.bottomNavigationBar)
    BottomNavigationBar bottomNavigationBar;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.splashLayout)
    RelativeLayout splashLayout;
    @BindView(R.id.allFlipper)
    ViewFlipper allFlipper;

    /**
     * Icon pairs for the bar; their order fixes the positions 0 to 3 used by the tab switch below.
     */
    List<BottomNavigationEntity> mEntities = new ArrayList<>();
    FragmentManager manager;
    /**
     * Rebuilt on every tab selection, since a committed transaction cannot be reused.
     */
    FragmentTransaction transaction;
    /**
     * Each tab fragment stays null until its tab is first chosen; after that it is kept and only
     * hidden or shown.
     */
    private Home2Fragment homeFragment;
    private BestFragment bestFragment;
    private MessageFragment messageFragment;
    private UserFragment userFragment;

    /**
     * Runs on the main thread and receives message 1, which onCreate posts after the splash delay.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A screen left during the splash has no window left for the agreement dialog.
            if (msg.what == 1 && !isFinishing()) {
                allFlipper.setDisplayedChild(1);
                init();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // ALLFLIPPER_NONE means no MainActivity has passed the splash yet in this process; any
        // value other than NONE or GONE leaves both the flipper and the tabs untouched.
        if (BaseApplication.allflipper_status == BaseApplication.ALLFLIPPER_NONE) {

            Handler handler = new Handler();
            // The runnable only sends message 1, so the actual switch and init happen in
            // backHandler, after its finishing check.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backHandler.sendEmptyMessage(1);
                }
            }, 1500);


            // Set at once rather than after the delay, so a MainActivity created again later goes
            // straight to the tabs.
            BaseApplication.allflipper_status = BaseApplication.ALLFLIPPER_GONE;
        } else if (BaseApplication.allflipper_status == BaseApplication.ALLFLIPPER_GONE) {
            allFlipper.setDisplayedChild(1);
            init();
        }
        // Runs on every creation, whichever of the splash, the agreement dialog or the tabs comes
        // next.
        prepareThirdPushToken();

    }

    private void init() {

        // A stored version other than BuildConfig.VERSION_CODE, including the default 0 on a fresh
        // install, shows the agreement dialog before any tab is built.
        final SharedPreferences preferences = getSharedPreferences("firststart", MODE_PRIVATE);
        // 记录的版本号不一致时，先显示协议对话框
        if (BuildConfig.VERSION_CODE != preferences.getInt("VERSION_CODE", 0)) {
            //创建dialog
            DialogSecret.Builder builder = new DialogSecret.Builder(mContext);
            //设置dialog确定按钮
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消dialog
                    dialog.dismiss();
                    // 记录已同意的版本号
                    SharedPreferences.Editor editor = preferences.edit();
                    // Storing the version code keeps the dialog from showing again until the app's
                    // version code changes.
                    editor.putInt("VERSION_CODE", BuildConfig.VERSION_CODE);
                    // commit writes synchronously, so the stored version is saved before the tabs
                    // are built.
                    editor.commit();
                    initBottomBar();
                }
            });
            //设置dialog取消按钮


            builder.setXwActionButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消dialog
                    dialog.dismiss();
                    // Declining closes the screen without saving the version, so the dialog
                    // appears again on the next start.
                    finish();
                }
            });
            // The two links in the dialog each open WebActivity, with the page address in the
            // "url" extra.
            builder.setOnClickListener(new DialogSecret.Builder.OnAgreeClickListener() {
                @Override
                public void onAgreementClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://app.sample.example/agreement");
                    startActivity(WebActivity.class, bundle);
                }

                @Override
                public void onSecretClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://app.sample.example/secret");
                    startActivity(WebActivity.class, bundle);
                }
            });
            //显示dialog
            builder.create().show();

        } else {
            initBottomBar();
        }
    }

    /**
     * First hands any token already held by ThirdPushTokenMgr to TIM, then asks the device's push
     * service for a fresh one. Brands are tried in the order Huawei, vivo, then any device with
     * Heytap push support. The Huawei and vivo branches store the new token and pass it to TIM
     * again.
     */
    private void prepareThirdPushToken() {
        // 把已有的 token 设置给 TIM
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        if (BrandUtil.isBrandHuawei()) {
            // 华为离线推送
            new Thread() {
                @Override
                public void run() {
                    // getToken is a synchronous network call, hence the separate thread; an
                    // ApiException is only logged.
                    try {
                        // 读取 appId
                        String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                        // 输入 token 标识"HCM"
                        String tokenScope = "HCM";
                        String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, tokenScope);
                        Log.i(TAG, "huawei get token:" + token);
                        // 判断 token 是否为空
                        if (!TextUtils.isEmpty(token)) {
                            // An empty token is neither stored nor passed to TIM.
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            // 把 token 设置给 TIM
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        Log.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            // vivo 离线推送
            // 判断 push 是否支持
            Log.i(TAG, "vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            // 打开 push 服务
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 means the push service was turned on; only then is the registration
                    // id read and passed on.
                    if (state == 0) {
                        // 获取 vivo 的 token
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        Log.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        // 把 token 设置给 TIM
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        Log.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (HeytapPushManager.isSupportPush()) {
            // The same callback object creates the notification channel before it is registered.
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            oppoPush.createNotificationChannel(this);
            HeytapPushManager.register(this, "", "", oppoPush);
        } else {
            BrandUtil.isGoogleServiceSupport();
        }

    }

    private void initBottomBar() {

        mEntities.add(new BottomNavigationEntity(R.drawable.ic_home_gray, R.drawable.ic_home_red));
        mEntities.add(new BottomNavigationEntity(R.drawable.ic_best_gray, R.drawable.ic_best_red));
        mEntities.add(new BottomNavigationEntity(R.drawable.ic_message_gray, R.drawable.ic_message_red));
        mEntities.add(new BottomNavigationEntity(R.drawable.ic_user_gray, R.drawable.ic_user_red));


        bottomNavigationBar.setEntities(mEntities);
        // Each selection hides every existing fragment, then adds the chosen one the first time or
        // shows it afterwards, all in one transaction.
        bottomNavigationBar.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void onBnbItemSelect(int position) {
                Log.d("onTabSelected", "onTabSelected: " + position);
                manager = getFragmentManager();
                transaction = manager.beginTransaction();
                hideFragments(transaction);
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            // 如果为空，就创建一个实例
                            homeFragment = new Home2Fragment();
                            transaction.add(R.id.framelayout, homeFragment);
                        } else {
                            transaction.show(homeFragment);
                        }
                        break;
                    case 1:
                        if (bestFragment == null) {
                            // 如果为空就创建一个实例
                            bestFragment = new BestFragment();
                            transaction.add(R.id.framelayout, bestFragment);
                        } else {
                            transaction.show(bestFragment);
                        }
                        // Called on every selection of this tab, including the first, when the
                        // fragment has only just been added to the transaction.
                        bestFragment.getYesterdayBest();
                        break;
                    case 2:
                        if (messageFragment == null) {
                            // 如果为空就创建一个实例
                            messageFragment = new MessageFragment();
                            transaction.add(R.id.framelayout, messageFragment);
                        } else {
                            transaction.show(messageFragment);
                        }
                        break;
                    case 3:
                        if (userFragment == null) {
                            // 如果为空就创建一个实例
                            userFragment = new UserFragment();
                            transaction.add(R.id.framelayout, userFragment);
                        } else {
                            transaction.show(userFragment);
                        }
                        break;
                    default:
                        break;
                }
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // was saved; such a change is not part of the saved state.
                transaction.commitAllowingStateLoss();
            }
        });
        // The bar is set to position 0 here; the update check runs only from this method, so only
        // after the agreement was accepted.
        bottomNavigationBar.setCurrentPosition(0);
        checkUpdate();
    }

    /**
     * The null checks are needed because a fragment exists only after its tab has been chosen
     * once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        // 隐藏所有的 fragments
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (bestFragment != null) {
            transaction.hide(bestFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    /**
     * Lets callers switch tabs through the same bar that a tap uses.
     */
    public void setBottomNavigationBarPosition(int position) {
        bottomNavigationBar.setCurrentPosition(position);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /** The home tab asks for the location through this activity, so the answer is handed on to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (homeFragment != null) {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 版本检测
     */
    private void checkUpdate() {
        Map<String, Object> para = new HashMap<>();
        // The version code gets an "A" prefix, e.g. code 12 is sent as "A12"; a failed check is
        // ignored and no dialog appears.
        para.put("appVersion", "A" + AppUtils.getAppVersionCode(mContext));

        RetrofitUtils.getApiUrl().checkUpdate(Body.initBody(para))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Update>() {
                    @Override
                    public void onSuccess(Update update) {
                        if (update.getHasUpdate()) {
                            showUpdate(update.getDownUrl());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    /**
     * Close only dismisses the dialog; update opens the download address in whatever app handles
     * the link.
     */
    private void showUpdate(String url) {
        //创建dialog
        UpdateDialog.Builder builder = new UpdateDialog.Builder(mContext);
        //设置dialog取消按钮
        builder.setCloseButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消dialog
                dialog.dismiss();
            }
        });
        builder.setUpdateButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消dialog
                dialog.dismiss();
                // 用默认浏览器打开一个网页
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The launch goes through the context from ContextHolder, which may not be an
                // activity, and Android requires this flag to start an activity from a
                // non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextHolder.getContext().startActivity(intent);
            }
        });
        //显示dialog
        builder.create().show();
    }
}
