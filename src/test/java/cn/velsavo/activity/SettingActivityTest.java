/*
 * Robolectric tests cover SettingActivity, opened from the fourth tab of MainActivity or started
 * directly. They check filter changes made through popups and seek-bar drags, the values the
 * server keeps after back, the logout and account-cancel rows, that a failed load overwrites
 * nothing, and the location permission flow. The shadow Geocoder returns one fixed address, so the
 * location row's text is known. Helpers click and then idle the main looper, send synthetic touch
 * gestures at computed x positions, and join the texts of several views with single spaces, so one
 * assertion can check a whole row of labels.
 */
package cn.velsavo.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.RecommendSetting;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxExceptionUtil;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.SharedPreferencesUtil;
import cn.velsavo.view.bar.DoubleSeekBar;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingActivityTest.ShanghaiGeocoder.class)
public class SettingActivityTest {
    /**
     * The two location permissions the permission test denies; SettingActivity asks for both at
     * once.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The geocoder answers one address wherever the fix is. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("上海市");
            address.setLocality("上海市");
            address.setSubLocality("黄浦区");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void settingsOpenedFromTheMeTabAreSavedOnBackAndTheDeckFollowsThemOnTheChosenSide() {
        Backend.start();
        Backend.login("13800000003");
        Backend.locate();
        MainActivity main = Backend.startMain();
        // A dialog that comes up on this account's start is closed first, so taps reach the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_closeButton).performClick();
        RecyclerView deck = main.findViewById(R.id.smooth_rv);
        // Before any change the deck holds 4 cards, the count the test later compares with the
        // filtered one.
        Backend.await(() -> deck.getAdapter().getItemCount() == 4);
        SettingActivity s = openSettings(main);
        assertEquals("主子 不限 不限 200km+ 上海市上海市黄浦区", texts(s, R.id.recommend, R.id.pet_gender, R.id.pet_galaxy,
                R.id.distance, R.id.location));
        // The location row is not clickable here, unlike the denied-permission test, where a tap
        // asks for the permission.
        assertFalse(s.findViewById(R.id.location).isClickable());
        assertEquals(View.GONE, s.findViewById(R.id.cons_user).getVisibility());

        // Each click and choose idles the looper, so the labels are updated before the next step.
        click(s, R.id.switch_location);
        choose(s, R.id.cons_pet_gender, R.id.select_second);
        choose(s, R.id.cons_pet_galaxy, R.id.select_third);
        // Choosing the second recommend option hides the pet rows and shows the user rows, which
        // the next two checks confirm.
        choose(s, R.id.cons_recommend, R.id.select_second);
        assertEquals(View.GONE, s.findViewById(R.id.cons_pet).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.cons_user).getVisibility());
        choose(s, R.id.cons_user_gender, R.id.select_second);
        DoubleSeekBar ages = s.findViewById(R.id.seekbar_user_age);
        // position maps a step from 0 to 42 onto the bar. Dragging step 0 to 7 moves the low
        // thumb, and dragging 42 to 22 moves the high one; the row then reads 25-40.
        drag(ages, position(ages, 0), position(ages, 7));
        drag(ages, position(ages, 42), position(ages, 22));
        View distance = s.findViewById(R.id.seekbar_distance);
        // Dragging to x 0 gives the minimum of 1km. The later value depends on the bar's width, so
        // the test reads the progress instead of hard-coding it.
        drag(distance, distance.getWidth() / 2f, 0);
        assertEquals("1km", texts(s, R.id.distance));
        drag(distance, 0, distance.getWidth() / 3f);
        int km = ((android.widget.SeekBar) distance).getProgress();
        assertEquals("铲屎官 小姐姐 25-40 " + km + "km", texts(s, R.id.recommend, R.id.user_gender, R.id.user_age, R.id.distance));

        click(s, R.id.cons_article_user);
        assertEquals("https://www.companion.example/agreement", shadowOf(s).getNextStartedActivity().getStringExtra("url"));
        click(s, R.id.cons_privacy_article);
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName() + " https://www.companion.example/secret",
                web.getComponent().getClassName() + " " + web.getStringExtra("url"));
        // Each of these rows opens a DialogFragment tagged "dialog". Its submit text appears only
        // after its data loads, and it is dismissed before the next row so the tag lookup finds
        // the new sheet.
        for (int row : new int[]{R.id.smooth, R.id.look, R.id.turn, R.id.click, R.id.tplus}) {
            click(s, row);
            DialogFragment sheet = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("dialog");
            Backend.await(() -> texts(sheet.getView(), R.id.submit).startsWith("每天约"));
            sheet.dismiss();
        }

        click(s, R.id.header_back_btn);
        // Back saves before it finishes, and the save runs off the main thread, so the test waits
        // for finishing before reading the server.
        Backend.await(s::isFinishing);
        RecommendSetting saved = RetrofitUtils.getApiUrl().myAccountRecommend(Body.initBody(new HashMap<>())).blockingFirst().getData();
        // The stored fields, in order, are showMap, petGender, petGalaxy, userGender, the age
        // range and the distance, matching the choices made above.
        assertEquals("0 1 2 2 25 40 " + km, saved.getShowMap() + " " + saved.getPetGender() + " " + saved.getPetGalaxy() + " "
                + saved.getUserGender() + " " + saved.getUserAgeMin() + " " + saved.getUserAgeMax() + " " + saved.getDistance());
        comeBack(main);
        ((android.view.ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(0).performClick();
        // After main returns to the front, the first tab reloads the deck under the saved filters:
        // one card, whose labels are checked.
        Backend.await(() -> deck.getAdapter().getItemCount() == 1 && deck.getChildCount() == 1);
        assertEquals("李思琪 它的主子 芝麻", texts(deck, R.id.nick_name, R.id.small_name));
    }

    @Test
    public void logoutAndAccountCancelSignOutHereAndTheServerRefusesTheOldToken() {
        Backend.start();
        Backend.login("13800000002");
        MainActivity main = Backend.startMain();
        SettingActivity s = openSettings(main);
        // The token is read before logout, so the helper can try it again on the server.
        String token = (String) SharedPreferencesUtil.getData(app, "token", "");
        click(s, R.id.cons_logout);
        Backend.await(s::isFinishing);
        assertSignedOutAndRefused(token);
        comeBack(main);
        // Once main is back in front, it starts LoginActivity because the user is signed out.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Backend.login("13800000004");
        s = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        token = (String) SharedPreferencesUtil.getData(app, "token", "");
        click(s, R.id.cons_cancel);
        Backend.await(s::isFinishing);
        assertSignedOutAndRefused(token);
    }

    @Test
    public void settingsThatFailedToLoadAreNotOverwrittenOnBack() {
        Backend.start();
        Backend.login("13800000001");
        String token = (String) SharedPreferencesUtil.getData(app, "token", "");
        // The stored token is replaced so the load fails, and the trampoline runs the failing
        // request during setup.
        SharedPreferencesUtil.saveData(app, "token", "expired");
        // The request answers before the looper idles, so the failure is in before the token is back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        // The real token is put back before back is pressed; if back wrote settings to the server,
        // the two readings around it would differ.
        SharedPreferencesUtil.saveData(app, "token", token);
        String saved = new Gson().toJson(RetrofitUtils.getApiUrl().myAccountRecommend(Body.initBody(new HashMap<>())).blockingFirst().getData());
        click(s, R.id.header_back_btn);
        Backend.await(s::isFinishing);
        assertEquals(saved, new Gson().toJson(RetrofitUtils.getApiUrl().myAccountRecommend(Body.initBody(new HashMap<>())).blockingFirst().getData()));
    }

    @Test
    public void withoutLocationPermissionATapAsksForItAndTheGrantShowsTheAddress() {
        Backend.start();
        Backend.login("13800000001");
        Backend.locate();
        shadowOf(app).denyPermissions(LOCATION);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        // Without the permission, the address stays empty and the row becomes clickable so it can
        // ask.
        assertEquals("", texts(s, R.id.location));
        assertTrue(s.findViewById(R.id.location).isClickable());
        click(s, R.id.location);
        ShadowActivity.PermissionsRequest request = shadowOf(s).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);

        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Robolectric only records the request, so the test grants the permissions and delivers
        // the result itself.
        s.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("相关权限获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上海市上海市黄浦区", texts(s, R.id.location));
    }

    private SettingActivity openSettings(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(3).performClick();
        // The user list fills after a request, so the test waits until it has a row before
        // clicking the settings entry in it.
        Backend.await(() -> main.findViewById(R.id.user_rv) != null && ((RecyclerView) main.findViewById(R.id.user_rv)).getChildCount() > 0);
        main.findViewById(R.id.user_rv).findViewById(R.id.setting).performClick();
        // The intent started by that click builds the real SettingActivity; the test returns it
        // once the distance label has loaded.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.await(() -> texts(s, R.id.distance).contains("km"));
        return s;
    }

    /** The screen it started closed: the launcher activity comes to the front again. */
    private static void comeBack(MainActivity main) {
        // The shadow keeps the controller that built the activity in a private field. Driving that
        // controller through pause to resume makes main run its own restart steps.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSignedOutAndRefused(String token) {
        // The default "x" makes a missing key fail as well, so only a token stored as empty
        // passes.
        assertEquals("", SharedPreferencesUtil.getData(app, "token", "x"));
        assertFalse(BaseApplication.login);
        SharedPreferencesUtil.saveData(app, "token", token);
        // The old token is tried on the server; only an ApiException with code 1002 counts as
        // refused. The AssertionError is not caught by this catch, so it fails the test.
        try {
            RetrofitUtils.getApiUrl().myAccountRecommend(Body.initBody(new HashMap<>())).blockingFirst();
            throw new AssertionError("the old token still works");
        } catch (RxExceptionUtil.ApiException e) {
            assertEquals(1002, RxExceptionUtil.exceptionCode(e));
        }
        // The token is cleared again so that the signed-out state continues after the check.
        SharedPreferencesUtil.saveData(app, "token", "");
    }

    private static void choose(SettingActivity s, int row, int choice) {
        click(s, row);
        // The row's click shows a popup; picking a choice must close it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        assertFalse(popup.isShowing());
    }

    private static void click(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float position(DoubleSeekBar bar, int position) {
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        // A 10dp inset is kept at each end, and the rest of the width is split into 42 steps.
        // Example: width 440 px at density 1 gives radius 10, and step 7 lands at 10 + 420 * 7 /
        // 42 = 80.
        return radius + (bar.getWidth() - 2 * radius) * position / 42;
    }

    private static void drag(View bar, float fromX, float toX) {
        // Down, move and up are sent at the bar's vertical middle, 10 ms apart, one gesture per
        // call.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static String texts(Object in, int... ids) {
        // An activity is searched from its window's decor view; anything else is treated as the
        // view to search. The texts are joined with one space and no leading space.
        View root = in instanceof SettingActivity ? ((SettingActivity) in).getWindow().getDecorView() : (View) in;
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        }
        return sb.toString();
    }
}
