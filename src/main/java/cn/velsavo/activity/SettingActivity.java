/*
 * Shows and edits the user's recommendation filters, and offers the logout and account-cancel
 * actions. On creation, initView wires the top bar, the switch and both sliders to fields.
 * getSetting then fetches the saved settings into those fields and widgets, and showLocation
 * starts an address lookup if location permission is already held. The gender and galaxy popups
 * write their codes into the same fields, and going back sends all seven values through setting().
 * The role choice is kept only in local SharedPreferences and just switches which filter panel is
 * visible; logout and cancel both clear the stored token and login flags before finishing.
 */
package cn.velsavo.activity;

import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.RecommendSetting;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.util.SharedPreferencesUtil;
import cn.velsavo.util.constants.PermissionConstants;
import cn.velsavo.view.bar.DoubleSeekBar;
import cn.velsavo.view.bar.TopBar;
import cn.velsavo.view.popupwindow.FourListPopupWindow;
import cn.velsavo.view.popupwindow.ThreeListPopupWindow;
import cn.velsavo.view.popupwindow.TwoListPopupWindow;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description: 软件设置页面
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.switch_location)
    Switch switchLocation; // 位置信息
    @BindView(R.id.user_age)
    TextView userAge;
    @BindView(R.id.seekbar_user_age)
    DoubleSeekBar seekbarUserAge;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.seekbar_distance)
    SeekBar seekbarDistance;
    @BindView(R.id.location)
    TextView location;
    /**
     * Both fields hold real ages, while the DoubleSeekBar works in positions offset by 18, so
     * position 0 means age 18; every conversion below adds or subtracts that 18.
     */
    private int userAgeMin;//最小值
    private int userAgeMax;//最大值

    @BindView(R.id.pet_gender)
    TextView petGender;
    @BindView(R.id.pet_galaxy)
    TextView petGalaxy;
    @BindView(R.id.recommend)
    TextView recommend;//用户身份
    @BindView(R.id.cons_pet)
    ConstraintLayout consPet;
    @BindView(R.id.user_gender)
    TextView userGender;
    @BindView(R.id.cons_user)
    ConstraintLayout consUser;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.switch_notice)
    Switch switchNotice; // 推送通知
    @BindView(R.id.cons_location_show_me)
    ConstraintLayout consLocationShowMe;//在附近显示我内容布局
    @BindView(R.id.cons_location)
    ConstraintLayout consLocation;//地址内容布局
    @BindView(R.id.cons_distance)
    ConstraintLayout consDistance;
    @BindView(R.id.cons_pet_gender)
    ConstraintLayout consPetGender;
    @BindView(R.id.cons_pet_galaxy)
    ConstraintLayout consPetGalaxy;
    @BindView(R.id.cons_recommend)
    ConstraintLayout consRecommend;
    @BindView(R.id.cons_article_user)
    ConstraintLayout consArticleUser;
    @BindView(R.id.cons_article)
    ConstraintLayout consArticle;
    @BindView(R.id.cons_privacy_article)
    ConstraintLayout consPrivacyArticle;
    @BindView(R.id.cons_notice)
    ConstraintLayout consNotice;
    @BindView(R.id.cons_cache)
    ConstraintLayout consCache;
    @BindView(R.id.cons_user_gender)
    ConstraintLayout consUserGender;
    @BindView(R.id.cons_user_age)
    ConstraintLayout consUserAge;
    @BindView(R.id.cons_handle)
    ConstraintLayout consHandle;
    @BindView(R.id.cons_logout)
    ConstraintLayout consLogout;
    @BindView(R.id.cons_cancel)
    ConstraintLayout consCancel;
    @BindView(R.id.look)
    ConstraintLayout look;
    @BindView(R.id.click)
    ConstraintLayout click;
    @BindView(R.id.tplus)
    ConstraintLayout tplus;
    @BindView(R.id.smooth)
    ConstraintLayout smooth;
    @BindView(R.id.turn)
    ConstraintLayout turn;
    /**
     * Only the switch listener assigns this field; the server value reaches it indirectly, when
     * getSetting sets the switch and the listener fires.
     */
    private int showMap;//是否在附近显示我，开关打开为1，关闭为0
    private int pet_gender; // 毛小孩性别  0：不限    1：小公主  2：小王子    3：第三性别
    private int pet_galaxy; // 毛小孩星系  0：不限    1：喵星人  2：汪星人    3：其他星系
    /**
     * The user-gender popup lists 小姐姐 before 小哥哥, so its second row stores 2 and its third row
     * stores 1, matching these codes rather than the row order.
     */
    private int user_gender;  // 用户性别  0：不限    1：小哥哥  2：小姐姐
    /**
     * After any slider move this lies between 1 and 200, because progress 0 is stored as 1.
     */
    private int new_distance;//设置距离 km
    /**
     * Set once the saved settings have arrived; until then the fields hold no settings to save.
     */
    private boolean loaded;


    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Only the left button has behaviour; the right-button callback is empty.
        topBar.init("设置", "", true, false, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Going back is the only path that saves these settings, once they were loaded. The
                // page closes only after the server accepts them; if the call fails, it stays open
                // with no message. Settings that never loaded are left as they are.
                if (loaded) {
                    setting();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightButtonClick() {

            }
        });


        // 先取出mIsShowBack的值来     false是主子   true是铲屎官
        Boolean mIsShowBack = mContext.getSharedPreferences("mIsShowBack", MODE_PRIVATE).getBoolean("mIsShowBack", false);
        // false shows the pet panel and hides the user panel, and true does the reverse; only the
        // visibility changes, and both panels' values are still sent on save.
        if (mIsShowBack == false) {
            recommend.setText("主子");
            consPet.setVisibility(View.VISIBLE);
            consUser.setVisibility(View.GONE);
        } else {
            recommend.setText("铲屎官");
            consPet.setVisibility(View.GONE);
            consUser.setVisibility(View.VISIBLE);
        }


        // Any change of the switch, by the user or by setChecked in getSetting, maps checked to 1
        // and unchecked to 0.
        switchLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if (isOpen) {
                    showMap = 1;
                } else {
                    showMap = 0;
                }
            }
        });
        seekbarUserAge.setOnChanged(new DoubleSeekBar.OnChanged() {
            @Override
            public void onChange(int min, int max) {
                // Example: positions 2 and 12 give ages 20 and 30, and the label reads 20-30.
                userAgeMin = min + 18;
                userAgeMax = max + 18;
                userAge.setText(userAgeMin + "-" + userAgeMax);
            }
        });
        // With a maximum of 200, progress maps one to one onto kilometres, with 0 and 200 as the
        // special ends handled below.
        seekbarDistance.setMax(200);
        seekbarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("settings", "onProgressChanged: " + progress);
                // Progress 0 is shown and stored as 1 km, and 200 is labelled 200km+ but stored as
                // plain 200; any other value is kept as is, e.g. progress 57 gives 57km and 57.
                if (progress == 0) {
                    distance.setText("1km");
                    new_distance = 1;
                } else if (progress == 200) {
                    distance.setText("200km+");
                    new_distance = 200;
                } else {
                    distance.setText(progress + "km");
                    new_distance = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The fetch is asynchronous, so loaded stays false until its success callback runs; a back
        // press before then closes without saving.
        getSetting();

        showLocation();
    }

    //我的设置获取
    private void getSetting() {
        // The request carries no parameters of its own; the map is empty before Body.initBody
        // wraps it.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().myAccountRecommend(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(SettingActivity.this)).subscribe(new BaseObserver<RecommendSetting>() {
            @Override
            public void onSuccess(RecommendSetting recommendSetting) {
                // A null body leaves loaded false and every field at its default, so the settings
                // are not sent back later.
                if (recommendSetting != null) {
                    loaded = true;
                    // Only 1 checks the switch, and any other value unchecks it; showMap is then
                    // set through the switch listener.
                    if (recommendSetting.getShowMap() == 1) {
                        switchLocation.setChecked(true);
                    } else {
                        switchLocation.setChecked(false);
                    }
                    userAgeMin = recommendSetting.getUserAgeMin();
                    userAgeMax = recommendSetting.getUserAgeMax();
                    // This reverses the slider offset, e.g. ages 20 and 30 become positions 2 and
                    // 12.
                    seekbarUserAge.setTwoButtonPosition(userAgeMin - 18, userAgeMax - 18);
                    userAge.setText(userAgeMin + "-" + userAgeMax);

                    // Each code is stored even if it is outside the listed cases; the default
                    // branch then leaves the label text unchanged.
                    pet_gender = recommendSetting.getPetGender();
                    switch (recommendSetting.getPetGender()) {
                        case 0:
                            petGender.setText("不限");
                            break;
                        case 1:
                            petGender.setText("小公主");
                            break;
                        case 2:
                            petGender.setText("小王子");
                            break;
                        case 3:
                            petGender.setText("第三性别");
                            break;
                        default:
                            break;
                    }
                    pet_galaxy = recommendSetting.getPetGalaxy();
                    switch (recommendSetting.getPetGalaxy()) {
                        case 0:
                            petGalaxy.setText("不限");
                            break;
                        case 1:
                            petGalaxy.setText("喵星人");
                            break;
                        case 2:
                            petGalaxy.setText("汪星人");
                            break;
                        case 3:
                            petGalaxy.setText("其他星系");
                            break;
                        default:
                            break;
                    }
                    user_gender = recommendSetting.getUserGender();
                    switch (recommendSetting.getUserGender()) {
                        case 0:
                            userGender.setText("不限");
                            break;
                        case 1:
                            userGender.setText("小哥哥");
                            break;
                        case 2:
                            userGender.setText("小姐姐");
                            break;
                        default:
                            break;
                    }
                    // The SeekBar clamps values outside 0 to 200. When the progress actually
                    // changes, its listener relabels the bar and rewrites new_distance from the
                    // clamped progress, so a stored 300 then becomes 200.
                    new_distance = recommendSetting.getDistance();
                    seekbarDistance.setProgress(new_distance);
                }
            }

            // A failed fetch is ignored; loaded stays false, so leaving the page does not
            // overwrite the server settings.
            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {

            }
        });
    }

    //推荐设置
    private void setting() {
        // All seven values are sent together, including those of the panel hidden by the current
        // role.
        HashMap<String, Object> map = new HashMap<>();
        map.put("showMap", showMap);
        map.put("petGender", pet_gender);
        map.put("petGalaxy", pet_galaxy);
        map.put("userGender", user_gender);
        map.put("userAgeMin", userAgeMin);
        map.put("userAgeMax", userAgeMax);
        map.put("distance", new_distance);
        // The response string is not read; success alone decides that the page closes.
        RetrofitUtils.getApiUrl().recommendSetInfo(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(SettingActivity.this)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String string) {
                finish();
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {

            }
        });
    }

    @OnClick(R.id.cons_pet_galaxy)
    public void onConsPetGalaxyClicked() {
        //  毛小孩星系       0：不限    1：喵星人  2：汪星人    3：其他星系
        selectPetGalaxy();
    }

    @OnClick(R.id.cons_pet_gender)
    public void onConsPetGenderClicked() {
        // 毛小孩性别       0：不限    1：小公主  2：小王子    3：第三性别
        selectPetGender();
    }

    @OnClick(R.id.cons_user_gender)
    public void onConsUserGenderClicked() {
        // 用户性别        0：不限    1：小哥哥  2：小姐姐
        selectUserGender();
    }

    // 选择身份
    @OnClick(R.id.cons_recommend)
    public void onConsRecommendClicked() {
        // 将mIsShowBack的值存进去  false是主子   true是铲屎官
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mIsShowBack", MODE_PRIVATE);
        // The role is written with apply(), which saves in the background, and the panels switch
        // at once; the role is never part of the settings sent to the server.
        TwoListPopupWindow popupWindow = new TwoListPopupWindow(mContext, "请选择", "主子", "铲屎官");
        popupWindow.setOnClickListener(new TwoListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {    // false是主子
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("mIsShowBack", false);
                edit.apply();

                recommend.setText("主子");
                consPet.setVisibility(View.VISIBLE);
                consUser.setVisibility(View.GONE);
            }

            @Override
            public void onSelectSecond() {  // true是铲屎官
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("mIsShowBack", true);
                edit.apply();
                recommend.setText("铲屎官");
                consPet.setVisibility(View.GONE);
                consUser.setVisibility(View.VISIBLE);
            }
        });
        // The popup is anchored to the bottom centre of the window's decor view with no offset,
        // and the same pattern is used by every popup in this class.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //给外界添加一个蒙板
        popupWindow.darkenBackgroud(0.4f);
    }


    //退出登录
    @OnClick(R.id.cons_logout)
    public void onConsLogoutClicked() {
        logout();
    }

    /**
     * Only a successful call clears the session: the token is saved as an empty string, both
     * application flags are set to false and the page finishes. A failed call changes nothing and
     * shows no message.
     */
    public void logout() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().logout(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        SharedPreferencesUtil.saveData(mContext, "token", "");
                        BaseApplication.login = false;
                        BaseApplication.infoComplete = false;
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    //注销账户
    @OnClick(R.id.cons_cancel)
    public void onConsCancelClicked() {
        cancel();
    }

    /**
     * This uses the account-cancel endpoint but clears the session exactly as logout does, and
     * only after success; a failure is silently ignored.
     */
    public void cancel() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().myAccountCancel(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        SharedPreferencesUtil.saveData(mContext, "token", "");
                        BaseApplication.login = false;
                        BaseApplication.infoComplete = false;
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    /**
     * The rows map in order to codes 0 to 3. Each choice updates both the field and its label at
     * once, but the choice is sent only when the user goes back.
     */
    public void selectPetGalaxy() {
        FourListPopupWindow popupWindow = new FourListPopupWindow(mContext, "请选择星系", "不限", "喵星人", "汪星人", "其他星人");
        popupWindow.setOnClickListener(new FourListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_galaxy = 0;
                petGalaxy.setText("不限");
            }

            @Override
            public void onSelectSecond() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_galaxy = 1;
                petGalaxy.setText("喵星人");
            }

            @Override
            public void onSelectThird() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_galaxy = 2;
                petGalaxy.setText("汪星人");
            }

            @Override
            public void onSelectForth() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_galaxy = 3;
                petGalaxy.setText("其他星人");
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //给外界添加一个蒙板
        popupWindow.darkenBackgroud(0.4f);
    }


    /**
     * The rows map in order to codes 0 to 3, with the same labels getSetting uses when it shows
     * the loaded value.
     */
    public void selectPetGender() {
        FourListPopupWindow popupWindow = new FourListPopupWindow(mContext, "请选择性别", "不限", "小公主", "小王子", "第三性别");
        popupWindow.setOnClickListener(new FourListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_gender = 0;
                petGender.setText("不限");


            }

            @Override
            public void onSelectSecond() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_gender = 1;
                petGender.setText("小公主");

            }

            @Override
            public void onSelectThird() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_gender = 2;
                petGender.setText("小王子");

            }

            @Override
            public void onSelectForth() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pet_gender = 3;
                petGender.setText("第三性别");

            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //给外界添加一个蒙板
        popupWindow.darkenBackgroud(0.4f);
    }

    /**
     * Codes follow the field comment rather than the row order: the first row is 0, the second
     * (小姐姐) is 2 and the third (小哥哥) is 1.
     */
    public void selectUserGender() {
        ThreeListPopupWindow popupWindow = new ThreeListPopupWindow(mContext, "请选择铲屎官的性别", "不限", "小姐姐", "小哥哥");
        popupWindow.setOnClickListener(new ThreeListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                user_gender = 0;
                userGender.setText("不限");

            }

            @Override
            public void onSelectSecond() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                user_gender = 2;
                userGender.setText("小姐姐");

            }

            @Override
            public void onSelectThird() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                user_gender = 1;
                userGender.setText("小哥哥");


            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //给外界添加一个蒙板
        popupWindow.darkenBackgroud(0.4f);
    }

    //=========================高级模式==============================
    //=========================跳转高会==============================
    @OnClick(R.id.smooth)
    public void onSmoothClicked() {
        buy();
    }

    @OnClick(R.id.look)
    public void onLookClicked() {
        buy();
    }

    @OnClick(R.id.turn)
    public void onTurnClicked() {
        buy();
    }

    @OnClick(R.id.click)
    public void onClickClicked() {
        buy();
    }

    @OnClick(R.id.tplus)
    public void onTplusClicked() {
        buy();
    }

    @OnClick(R.id.location)
    public void onLocationClicked() {
        // Request code 1 is used. The result arrives through onRequestPermissionsResult, which
        // hands it to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.requestPermissions(this, "需要获取您的地理位置权限", 1, PermissionConstants.locationPermissions);
    }

    @OnClick(R.id.cons_article_user)
    public void onConsArticleUserClicked() {
        Bundle bundle = new Bundle();
        // The page address is passed to WebActivity under the "url" extra, the same key the
        // privacy row uses.
        bundle.putString("url", "https://www.companion.example/agreement");
        startActivity(WebActivity.class, bundle);
    }

    @OnClick(R.id.cons_privacy_article)
    public void onConsPrivacyArticleClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://www.companion.example/secret");
        startActivity(WebActivity.class, bundle);
    }


    /**
     * If permission is already held, the address lookup starts at once and the label stops
     * reacting to taps. Otherwise the label stays clickable, so a tap runs the request in
     * onLocationClicked.
     */
    private void showLocation() {
        if (EasyPermissions.hasPermissions(mContext, PermissionConstants.locationPermissions)) {
            requestLocation();
            location.setClickable(false);
        } else {
            location.setClickable(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding with this as the callback object is what lets EasyPermissions call the
        // granted and denied methods below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(mContext, "相关权限获取成功", Toast.LENGTH_SHORT).show();
        // This starts the same lookup that showLocation runs when permission was already held.
        requestLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(mContext, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
        // When a permission is permanently denied, the system will not prompt again, so the
        // AppSettingsDialog is the only way left for the user to enable it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    private void requestLocation() {
        // The callback is set on the object returned by LocationUtils.getInstance. Coordinates are
        // only logged, and the visible text comes from onGetAddress.
        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
            }

            @Override
            public void onGetAddress(Address address) {
                String countryName = address.getCountryName();//国家
                String adminArea = address.getAdminArea();//省份/直辖市
                String locality = address.getLocality();//市
                String subLocality = address.getSubLocality();
                String featureName = address.getFeatureName();
                LogUtils.eTag("定位地址", countryName, adminArea, locality, subLocality, featureName);
                // Province, city and district are joined with no separator, e.g. 广东省, 深圳市 and 南山区
                // show as 广东省深圳市南山区; the country and feature name are only logged.
                location.setText(adminArea + locality + subLocality);
            }
        });
    }

    @OnClick(R.id.cons_cache)
    public void onConsCacheClicked() {
    }
}
