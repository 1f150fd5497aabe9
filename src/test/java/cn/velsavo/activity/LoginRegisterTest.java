/*
 * Robolectric tests that drive the login and registration screens against the StubServer, which
 * Backend.start() replaces before each test. The helpers act like a user: click runs the main
 * looper after performClick, type sets an EditText, and popup and pickDate work the pickers.
 * next() takes the intent a screen started and builds that activity from it, so every screen is
 * set up by the test itself. Verification codes come from the server through lastCode. Saved data
 * is checked by calling the API again after the screens finish.
 */
package cn.velsavo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.AccountPet;
import cn.velsavo.bean.AccountUser;
import cn.velsavo.internet.ApiUrl;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Before
    public void setUp() {
        // Because the server is new for each test, a number registered in one test is unknown
        // again in the next.
        Backend.start();
    }

    @Test
    public void smsLoginFromTheLauncher() {
        LoginActivity login = loginScreen();
        TextView agreement = login.findViewById(R.id.landscape_login_privacy);
        Spanned text = (Spanned) agreement.getText();
        // getNextStartedActivity removes the intent it returns, so each pass checks the
        // WebActivity started by its own span's click.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(agreement);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getExtras().getString("url").endsWith("-protocol.html"));
        }
        LoginCodeActivity code = codeScreen(login, "13800000002");
        assertEquals("验证码已发送至 13800000002", text(code, R.id.logincode_tv));
        // No button is clicked after typing; the test waits for the code screen to act on the
        // entered code and finish.
        type(code, R.id.logincode_code_et, Backend.server().lastCode("13800000002"));
        Backend.await(code::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(BaseApplication.login);
        assertFalse(SharedPreferencesUtil.getData(code, "token", "").toString().isEmpty());
        // A complete account goes back to the tabs.
        assertTrue(BaseApplication.infoComplete);
        // Null means the code screen started no further screen, unlike the registration path.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void aNewNumberRegistersPetAndOwner() {
        // This number has no account yet, so logging in leads to Register1Activity with
        // infoComplete false.
        LoginCodeActivity code = codeScreen(loginScreen(), "13912345678");
        type(code, R.id.logincode_code_et, Backend.server().lastCode("13912345678"));
        Activity r1 = next(code, Register1Activity.class);
        assertFalse(BaseApplication.infoComplete);
        type(r1, R.id.name, "豆豆");
        click(r1.findViewById(R.id.galaxy));
        click(popup(R.id.select_second));
        click(r1.findViewById(R.id.gender));
        click(popup(R.id.select_first));
        // DatePicker months count from zero: month 4 shows as 2020年05月06日 and is saved as
        // 2020-05-06. Likewise, 1995, 11, 24 is saved as 1995-12-24.
        pickDate(r1, 2020, 4, 6);
        assertEquals("2020年05月06日", text(r1, R.id.birthday));
        click(r1.findViewById(R.id.next_btn));
        Activity r2 = next(r1, Register2Activity.class);
        pickPicture(r2, "stubs/server/files/a1_pet1.png");
        click(r2.findViewById(R.id.next_btn));
        Activity r3 = next(r2, Register3Activity.class);
        type(r3, R.id.name, "小李");
        click(r3.findViewById(R.id.gender));
        click(popup(R.id.select_first));
        pickDate(r3, 1995, 11, 24);
        click(r3.findViewById(R.id.next_btn));
        Activity r4 = next(r3, Register4Activity.class);
        pickPicture(r4, "stubs/server/files/a1_user1.png");
        click(r4.findViewById(R.id.next_btn));
        Backend.await(r4::isFinishing);

        ApiUrl api = RetrofitUtils.getApiUrl();
        AccountPet pet = api.myAccountPet(Body.initBody(new HashMap<>())).blockingFirst().getData();
        assertEquals("豆豆", pet.getPetInfo().getNickName());
        // select_second on the galaxy popup is saved as 2, and select_first on the pet's gender as
        // 1. The owner's select_first gender is saved as 2.
        assertEquals(2, (int) pet.getPetInfo().getGalaxy());
        assertEquals(1, (int) pet.getPetInfo().getGender());
        assertEquals("2020-05-06", pet.getPetInfo().getBirthday());
        assertEquals(1, pet.getPetPics().size());
        AccountUser user = api.myAccountUser(Body.initBody(new HashMap<>())).blockingFirst().getData();
        assertEquals("小李", user.getUserInfo().getNickName());
        assertEquals(2, (int) user.getUserInfo().getGender());
        assertEquals("1995-12-24", user.getUserInfo().getBirthday());
        assertEquals(1, user.getUserPics().size());

        // The next login of that number goes straight back to the tabs.
        code = codeScreen(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13912345678");
        type(code, R.id.logincode_code_et, Backend.server().lastCode("13912345678"));
        Backend.await(code::isFinishing);
        assertTrue(BaseApplication.infoComplete);
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void loginRefusesUntickedMalformedAndWrongCodesAndResendsAfterTheCountdown() {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phonenumber_et, "13912345678");
        click(login.findViewById(R.id.login_getcode_btn));
        // With the agreement unticked, only a toast appears.
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.login_phonenumber_et, "1391234567");
        click(login.findViewById(R.id.login_getcode_btn));
        assertEquals("手机号有误，请重新输入", text(login, R.id.login_waring_tv));
        // A ten-digit number is refused on screen, and no code exists on the server for it.
        assertNull(Backend.server().lastCode("1391234567"));

        // A code screen left during its countdown doesn't stop the next one's.
        click(codeScreen(login, "13912345678").findViewById(R.id.logincode_back));
        LoginCodeActivity code = codeScreen(login, "13912345678");
        TextView again = code.findViewById(R.id.logincode_again);
        // After 30 s the resend label still counts down and cannot be clicked, and after 60 s it
        // reads 重新发送. The countdown is therefore over 30 s and at most 60 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(again.isClickable());
        assertTrue(text(code, R.id.logincode_again).startsWith("重新发送（"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送", text(code, R.id.logincode_again));
        String first = Backend.server().lastCode("13912345678");
        click(again);
        // The resend answer arrives on another thread. The test first waits for the server to hold
        // a new code, then for the button to lock again for the new countdown.
        Backend.await(() -> !first.equals(Backend.server().lastCode("13912345678")));
        Backend.await(() -> !again.isClickable());
        // The first code no longer logs in.
        type(code, R.id.logincode_code_et, first);
        Backend.await(() -> !text(code, R.id.login_waring_tv).isEmpty());
        assertEquals("验证码错误", text(code, R.id.login_waring_tv));
        assertFalse(BaseApplication.login);
        assertFalse(code.isFinishing());
    }

    @Test
    public void registrationGoesOnWithoutPicturesAndShowsTheOwnerStepsRefusal() {
        // Logs in through the API, so the registration screens can be built directly without the
        // earlier steps.
        Backend.login("13912345679");
        Activity r2 = Robolectric.buildActivity(Register2Activity.class).setup().get();
        // With no picture picked, step 2 still moves on to step 3.
        click(r2.findViewById(R.id.next_btn));
        next(r2, Register3Activity.class);
        Activity r3 = Robolectric.buildActivity(Register3Activity.class).setup().get();
        click(r3.findViewById(R.id.next_btn));
        // An empty nickname is refused with a message, and step 3 stays open.
        Backend.await(() -> !text(r3, R.id.waring_tv).isEmpty());
        assertEquals("昵称需为1到20个字", text(r3, R.id.waring_tv));
        assertFalse(r3.isFinishing());
        Activity r4 = Robolectric.buildActivity(Register4Activity.class).setup().get();
        // Skipping step 4 closes it, and both accounts then have no pictures.
        click(r4.findViewById(R.id.ignore));
        assertTrue(r4.isFinishing());
        ApiUrl api = RetrofitUtils.getApiUrl();
        assertEquals(0, api.myAccountPet(Body.initBody(new HashMap<>())).blockingFirst().getData().getPetPics().size());
        assertEquals(0, api.myAccountUser(Body.initBody(new HashMap<>())).blockingFirst().getData().getUserPics().size());
    }

    /** Not logged in, the home tab opens the login screen. */
    private static LoginActivity loginScreen() {
        // Cleared so that MainActivity starts LoginActivity; that started intent is what builds
        // the login screen.
        BaseApplication.login = false;
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, nextIntent(Backend.startMain(), LoginActivity.class)).setup().get();
    }

    private static LoginCodeActivity codeScreen(LoginActivity login, String mobile) {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.login_phonenumber_et, mobile);
        click(login.findViewById(R.id.login_getcode_btn));
        return (LoginCodeActivity) next(login, LoginCodeActivity.class);
    }

    private static Intent nextIntent(Activity from, Class<?> cls) {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent. The loop polls because a screen may
        // start the next one only after a server answer arrives on another thread.
        Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static Activity next(Activity from, Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, nextIntent(from, cls)).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife takes the next click only after the looper ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the choice from the app's most recently shown popup window.
     */
    private static View popup(int choice) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice);
    }

    private static void pickDate(Activity activity, int year, int month, int day) {
        click(activity.findViewById(R.id.birthday));
        // The birthday click must have opened a DatePickerDialog; otherwise this cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Clicking the positive button hands the picked date to the screen's own listener.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickPicture(Activity activity, String file) {
        click(activity.findViewById(R.id.cons_picture));
        // Taken off the started list, which Robolectric reads last first, so the next screen's intent is found.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Returns the file as a file Uri, as a gallery would. picture_add then being GONE shows
        // that the screen took the picture.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
        assertEquals(View.GONE, activity.findViewById(R.id.picture_add).getVisibility());
    }
}
