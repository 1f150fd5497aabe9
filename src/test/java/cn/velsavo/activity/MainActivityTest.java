/*
 * Robolectric tests drive MainActivity through its launch flows: a splash in the ViewFlipper, a
 * first-start agreement dialog whose accept builds the bottom tabs, an update dialog offered for a
 * newer version code, agreement links that open WebActivity, and a photo reminder shown when the
 * app returns from the background. Each test calls Backend.start first. Results are read through
 * Robolectric shadows: ShadowDialog for dialogs, the application's queue of started intents, and
 * the paused main looper, which each test idles itself to run posted work. The After method clears
 * the system properties and RxJava hooks that some tests set, so later tests see the default
 * server answers and schedulers.
 */
package cn.velsavo.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.bean.Pic;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.fragment.Home2Fragment;
import cn.velsavo.internet.ApiUrl;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.dialog.DialogSecret;
import cn.velsavo.view.dialog.PhotoTipDialog;
import cn.velsavo.view.dialog.UpdateDialog;

import com.squareup.picasso.PicassoProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric built for this test; shadowOf(app) records every activity it
     * starts, so tests clear that queue before the action they check.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serverAndSchedulersAsShipped() {
        // System properties live for the whole JVM, so the version and download URL set by the
        // update tests would otherwise change what later tests are offered.
        System.clearProperty("backend.latestVersionCode");
        System.clearProperty("backend.downUrl");
        // Undoes setIoSchedulerHandler, so later tests get the real IO scheduler back instead of
        // the trampoline.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstStartShowsTheSplashThenTheAgreementWhoseAgreeBuildsTheTabs() {
        Backend.start();
        MainActivity activity = launch();
        ViewFlipper flipper = activity.findViewById(R.id.allFlipper);
        // Child 0 is the splash, and the agreement waits for the splash to end, so no dialog
        // exists right after setup.
        assertEquals(0, flipper.getDisplayedChild());
        assertNull(ShadowDialog.getLatestDialog());

        // The main looper is paused, so delayed posts run only when its clock is advanced; 1500 ms
        // is enough for the splash to give way to child 1 and the agreement.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, flipper.getDisplayedChild());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogSecret && dialog.isShowing());
        ViewGroup bar = activity.findViewById(R.id.bottomNavigationBar);
        // The tabs are built only after the agreement is accepted, so the bar is still empty here.
        assertEquals(0, bar.getChildCount());

        // The accept button dismisses the dialog, and idle runs the work it posts, which stores
        // the version code and fills the bar.
        dialog.findViewById(R.id.dialog_xw_positiveButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The second launch below shows no dialog, and that relies on this stored code 13.
        assertEquals(13, app.getSharedPreferences("firststart", 0).getInt("VERSION_CODE", 0));
        assertEquals(4, bar.getChildCount());
        // After the build, the first of the four tabs is selected and its fragment, Home2Fragment,
        // fills the frame.
        assertTrue(bar.getChildAt(0).isSelected() && !bar.getChildAt(3).isSelected());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.framelayout) instanceof Home2Fragment);

        // The next start, in a new process: the splash, then the tabs without the dialog.
        ShadowDialog.reset();
        // ShadowDialog.reset clears the last dialog so that the check below sees only this launch.
        // The static flipper status would survive in the JVM, so setting it to NONE mimics the
        // fresh statics of a new process.
        BaseApplication.allflipper_status = BaseApplication.ALLFLIPPER_NONE;
        ViewGroup next = launch().findViewById(R.id.bottomNavigationBar);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(4, next.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineFinishesAndAScreenRestoredInANewProcessStartsMain() {
        Backend.start();
        // Left during the splash, the screen shows no agreement.
        launch().finish();
        // The activity was finished during the splash, so when the delay runs it shows no
        // agreement.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity activity = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The agreement's other button declines: the activity finishes and the tabs are never
        // built.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_xw_action).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bottomNavigationBar)).getChildCount());

        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
        // Clears starts left over from setup, so the null check after the recreate looks only at
        // the recreate.
        shadowOf(app).clearNextStartedActivities();
        // A rotation recreates the screen in place.
        web.recreate();
        // A recreate in the same process starts nothing. Setup with a non-null Bundle, as when
        // state is restored in a new process, makes WebActivity start MainActivity instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(WebActivity.class).setup(new Bundle());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhoseButtonOpensTheDownload() {
        Backend.start();
        // 14 is above the code 13 that the first test sees stored, so the server answer now
        // reports a newer version.
        System.setProperty("backend.latestVersionCode", "14");
        System.setProperty("backend.downUrl", "https://download.velsavo.example/velsavo-14.apk");
        Backend.startMain();
        // The request runs on the IO scheduler, so the test waits for the dialog rather than
        // idling once.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(app).clearNextStartedActivities();
        // The update button closes the dialog and starts an ACTION_VIEW intent whose data is
        // exactly the configured download URL.
        dialog.findViewById(R.id.dialog_update_action).performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.velsavo.example/velsavo-14.apk", view.getDataString());
    }

    @Test
    public void closeDismissesTheUpdateAndTheSameVersionOffersNone() {
        Backend.start();
        // Requests answer before the looper idles, so "no dialog" is seen after the answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With the trampoline, startMain returns only after the answer has been handled, so a null
        // dialog really means no update was offered for the default version code.
        Backend.startMain();
        assertNull(ShadowDialog.getLatestDialog());

        System.setProperty("backend.latestVersionCode", "14");
        Backend.startMain();
        // The trampoline is still set, so the dialog already exists here without any waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_close_action).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAgreementLinksOpenPagesWithTheirTitleBackAndBridge() {
        Backend.start();
        MainActivity main = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_xw_ag);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // links[1] is the second clickable span, the privacy link; its text is checked by slicing
        // the span's range out of the Spanned.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(agreement);
        // Each link starts WebActivity with the page address in the "url" extra; the first link's
        // intent is then built into a real WebActivity.
        assertEquals("https://app.sample.example/secret", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        links[0].onClick(agreement);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        WebView web = page.findViewById(R.id.web);
        assertEquals("https://app.sample.example/agreement", shadowOf(web).getLastLoadedUrl());
        // A dynamic proxy implements WebResourceRequest; its handler returns the same Uri for any
        // method, which covers getUrl.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://app.sample.example/secret"));
        // The client returns true after loading the link in the same WebView itself, so the last
        // loaded URL changes to the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals("https://app.sample.example/secret", shadowOf(web).getLastLoadedUrl());
        // The chrome client copies the received page title into the header.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        // The object registered for JavaScript under "js" is the activity itself, so its bridge
        // methods can be called directly.
        WebActivity js = (WebActivity) shadowOf(web).getJavascriptInterface("js");
        js.makePhoneCall("4008001234");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // setClipBoard puts the text in the clipboard's primary clip and confirms with a toast.
        js.setClipBoard("velsavo-service");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("velsavo-service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.header_back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aReturnWithoutPhotosShowsTheReminderWhoseButtonOpensEditPet() {
        Backend.start();
        Backend.login("13900000007");
        // This account makes a photo reminder appear after the return from the background.
        MainActivity activity = Backend.startMain();
        toTheBackgroundAndBack(activity);
        // The reminder waits for an answer on the IO scheduler, so the test awaits it.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof PhotoTipDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("向大家展示更好的自己", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().startsWith("上传更好及更多的照片"));
        shadowOf(app).clearNextStartedActivities();
        // The dialog's action closes it and starts EditPetActivity.
        dialog.findViewById(R.id.dialog_action).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(EditPetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReminderFollowsWhichPhotosAreMissing() {
        Backend.start();
        // With the trampoline, the photo check finishes inside toTheBackgroundAndBack, so the null
        // check below is meaningful.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Backend.login("13800000002");
        MainActivity activity = Backend.startMain();
        toTheBackgroundAndBack(activity);
        // This account has all its photos, so the return shows no reminder.
        assertNull(ShadowDialog.getLatestDialog());

        ApiUrl api = RetrofitUtils.getApiUrl();
        // Deleting the first user photo makes the next return show the reminder with its
        // user-photo title.
        deletePhoto(api.myAccountUser(Body.initBody(new HashMap<>())).blockingFirst().getData().getUserPics().get(0));
        toTheBackgroundAndBack(activity);
        assertEquals("上传照片提高配对成功率", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        Backend.login("13800000003");
        // For the other account, every pet photo is deleted, which gives the reminder's pet-photo
        // title.
        for (Pic pic : api.myAccountPet(Body.initBody(new HashMap<>())).blockingFirst().getData().getPetPics()) {
            deletePhoto(pic);
        }
        toTheBackgroundAndBack(activity);
        assertEquals("你的主子应该有更可爱的一面", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    private MainActivity launch() {
        // Registers Picasso's content provider, which gives Picasso its context, before the
        // activity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The package's launcher intent starts MainActivity as a tap on the home screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Another app comes to the front (this process no longer foreground), then this one again. */
    private void toTheBackgroundAndBack(MainActivity activity) {
        // Cleared first, so a null latest dialog afterwards means this return showed none.
        ShadowDialog.reset();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        // Runs the work posted by the lifecycle calls, such as starting the photo request.
        shadowOf(getMainLooper()).idle();
    }

    private static void deletePhoto(Pic pic) {
        // The delete request takes only the picture id; blockingFirst waits for the server's
        // answer before returning.
        HashMap<String, Object> map = new HashMap<>();
        map.put("picId", pic.getPicId());
        RetrofitUtils.getApiUrl().deletePhoto(Body.initBody(map)).blockingFirst();
    }
}
