package cn.velsavo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import backend.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import cn.velsavo.activity.MainActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.internet.ApiUrl;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.ContextHolder;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.util.SharedPreferencesUtil;
import cn.velsavo.util.constants.UrlConstants;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests: the stand-in server, a fresh one from the shipped state on each
 * start, and the app started on this machine as a device would start it.
 */
public final class Backend {
    /** Where the shipped state's accounts live. */
    public static final double LATITUDE = 31.2304, LONGITUDE = 121.4737;
    private static int port;
    private static StubServer server;

    public static synchronized StubServer start() {
        try {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(port, "stubs/server/state.json");
            port = server.port();
            UrlConstants.BaseUrl = "http://127.0.0.1:" + port + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A device runs one application per process; Robolectric makes a new one for each test, so
        // the app's singletons built on the last test's application start again.
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "mApiUrl", null);
        ReflectionHelpers.setStaticField(LocationUtils.class, "instance", null);
        BaseApplication.allflipper_status = BaseApplication.ALLFLIPPER_NONE;
        BaseApplication.setIosAlertDialog(null);
        // ButterKnife enables clicks again by a post that an earlier test's looper may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    public static StubServer server() {
        return server;
    }

    /** Logs in with the code the server printed and stores the token, as the login screen does. */
    public static void login(String mobile) {
        ApiUrl api = RetrofitUtils.getApiUrl();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        api.smsCode(Body.initBody(map)).blockingFirst();
        map.put("verifyCode", server.lastCode(mobile));
        String token = api.login(Body.initBody(map)).blockingFirst().getData().getLoginToken();
        SharedPreferencesUtil.saveData(ContextHolder.getContext(), "token", token);
        BaseApplication.login = true;
    }

    /** Location permission granted and a fix beside the shipped state's accounts. */
    public static void locate() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Starts the launcher activity with the agreement already accepted, and lets the splash pass.
     */
    public static MainActivity startMain() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("firststart", 0).edit().putInt("VERSION_CODE", 13).commit();
        // A device creates the manifest's providers; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    /** Runs the main looper until the condition holds: answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
