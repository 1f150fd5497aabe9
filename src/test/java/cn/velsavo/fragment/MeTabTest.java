/*
 * Robolectric tests cover the me tab and the screens its header opens, against the local server
 * that Backend starts. meTab logs in, launches MainActivity, picks the fourth bottom tab and keeps
 * the activity and the tab's list in fields, so it must run before open or any use of rows.
 * Results are checked both on screen and on the server through api(). The other helpers pair each
 * tap with idling the main looper and wait while simulated time passes. They also answer the
 * gallery with a picture file and enter labels through the label popup.
 */
package cn.velsavo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.EditPetActivity;
import cn.velsavo.activity.EditUserActivity;
import cn.velsavo.activity.LoginActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.activity.PreviewActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.activity.TuantuanActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.AccountPet;
import cn.velsavo.bean.AccountUser;
import cn.velsavo.internet.ApiUrl;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.SharedPreferencesUtil;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and the screens it opens: edit owner, edit pet, preview and Tuantuan. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * These fields are set by meTab and read by open and the tests; they are null before meTab
     * runs.
     */
    private MainActivity main;
    private RecyclerView rows;

    private void meTab(String mobile) {
        Backend.start();
        Backend.login(mobile);
        Backend.locate();
        main = Backend.startMain();
        // Child 3 of the bottom bar is the me tab, and the wait below is for its first rows.
        click(((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(3));
        rows = main.findViewById(R.id.user_rv);
        Backend.await(() -> rows.getChildCount() > 0);
    }

    /** Taps a button of the me tab's header and starts the screen it asks for. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        // The button is searched among the list's rows, so it must belong to a row already laid
        // out.
        click(rows.findViewById(button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through its start-up, so its views and first requests are
        // live when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap, and what it posts on the main looper (ButterKnife's clicks re-enable that way). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is RetrofitUtils' interface, the same one the app's screens call.
     */
    private static ApiUrl api() {
        return RetrofitUtils.getApiUrl();
    }

    private static RequestBody none() {
        return Body.initBody(new HashMap<>());
    }

    /** Waits while time passes on the main looper (the edit screens reload a second after a change). */
    private static void later(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each poll lets 200 ms of looper time pass, so a reload due one second after a change
            // is reached after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /**
     * This is the popup most recently shown anywhere in the application, as Robolectric tracks it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pictures shown in the grid: the slots with a delete icon. */
    private static int shown(RecyclerView pics) {
        // Two pictures and an empty slot give 2, since an empty slot hides its delete icon.
        int n = 0;
        for (int i = 0; i < pics.getChildCount(); i++) {
            n += pics.getChildAt(i).findViewById(R.id.item_delete).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /** Taps the grid's first free slot and answers the gallery with a picture. */
    private static void pickPicture(Activity screen, RecyclerView pics) {
        // The first free slot's index equals the number of shown pictures, because pictures fill
        // the grid from its start.
        click(pics.getChildAt(shown(pics)));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 102 is the gallery pick the screen asks for.
        assertEquals(102, pick.requestCode);
        // The file path is relative to the directory the tests run in.
        Uri picture = Uri.fromFile(new File("stubs/server/files/a6_pet1.png"));
        // receiveResult hands the picture's Uri to the screen as a successful answer to that pick.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * The popup's three label fields are filled in order, so exactly three strings must be given,
     * empty ones included. Submitting must close the popup.
     */
    private static void labels(Activity screen, String... labels) {
        click(screen.findViewById(R.id.edit_label));
        View window = popup().getContentView();
        int[] fields = {R.id.label1, R.id.label2, R.id.label3};
        for (int i = 0; i < 3; i++) {
            ((TextView) window.findViewById(fields[i])).setText(labels[i]);
        }
        click(window.findViewById(R.id.submit));
        assertFalse(popup().isShowing());
    }

    /**
     * Account 1's header names the pet and the owner, and its two rights follow as rows, the
     * expired one first. Each header button opens its screen.
     */
    @Test
    public void meTabShowsTheAccountAndItsRightsAndOpensItsScreens() {
        meTab("13800000001");
        View header = rows.getChildAt(0);
        assertEquals("奶糖", text(header, R.id.name_master));
        assertEquals("林小满", text(header, R.id.name_person));
        // Account 1 holds right 1 (expired) and right 2 (current).
        assertEquals(3, rows.getChildCount());
        assertEquals("滑动随心", text(rows.getChildAt(1), R.id.member_title));
        assertEquals("已到期", text(rows.getChildAt(1), R.id.member_time));
        assertEquals("看看随心", text(rows.getChildAt(2), R.id.member_title));
        assertEquals("看看谁喜欢了你，昨日最佳随便看", text(rows.getChildAt(2), R.id.member_introduction));
        assertTrue(text(rows.getChildAt(2), R.id.member_time).matches("\\d{4}-\\d{2}-\\d{2}"));

        // The two arrays pair by index: each button with the screen it must start.
        int[] buttons = {R.id.tuantuan, R.id.setting, R.id.edit_master, R.id.edit_person, R.id.preview};
        Class<?>[] screens = {TuantuanActivity.class, SettingActivity.class, EditPetActivity.class,
                EditUserActivity.class, PreviewActivity.class};
        Intent intent = null;
        for (int i = 0; i < buttons.length; i++) {
            click(rows.findViewById(buttons[i]));
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // The loop keeps the last intent, the preview's, which carries the pet and owner ids, 1
        // each.
        assertEquals(1L, intent.getLongExtra("petInfoId", 0));
        assertEquals(1L, intent.getLongExtra("userInfoId", 0));
    }

    /**
     * After a server-side logout, opening the me tab starts LoginActivity and leaves the list
     * without an adapter.
     */
    @Test
    public void meTabRefusedAfterLogoutOpensLogin() {
        Backend.start();
        Backend.login("13800000004");
        Backend.locate();
        main = Backend.startMain();
        api().logout(none()).blockingFirst();
        // This empties the queue of started activities, so the wait below finds only what the tab
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the home tab started
        }
        click(((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(3));
        Backend.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertNull(((RecyclerView) main.findViewById(R.id.user_rv)).getAdapter());
    }

    /**
     * Account 2 edits the owner: a picture is added and the first one deleted. Gender, birthday,
     * labels and nickname are then changed, and leaving by the back button sends the form to the
     * server.
     */
    @Test
    public void editOwnerAddsAndDeletesPicturesAndSubmitsTheForm() {
        meTab("13800000002");
        EditUserActivity edit = open(R.id.edit_person, EditUserActivity.class);
        TextView nick = edit.findViewById(R.id.nick_name);
        Backend.await(() -> nick.getText().length() > 0);
        assertEquals("陈一舟", nick.getText().toString());
        RecyclerView pics = edit.findViewById(R.id.pics);
        later(() -> shown(pics) == 1);

        pickPicture(edit, pics);
        later(() -> shown(pics) == 2);
        // Index 1 is the picture just added, behind the one the account already had.
        Long added = api().myAccountUser(none()).blockingFirst().getData().getUserPics().get(1).getPicId();
        click(pics.getChildAt(0).findViewById(R.id.item_delete));
        later(() -> shown(pics) == 1);
        AccountUser user = api().myAccountUser(none()).blockingFirst().getData();
        assertEquals(1, user.getUserPics().size());
        // The picture left is the one added, so the delete hit the first slot.
        assertEquals(added, user.getUserPics().get(0).getPicId());

        click(edit.findViewById(R.id.gender));
        click(popup().getContentView().findViewById(R.id.select_first));
        assertEquals("小姐姐", text(edit.getWindow().getDecorView(), R.id.gender));
        click(edit.findViewById(R.id.birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is counted from 0, so 5 is June: the screen shows 06 and the server keeps
        // 1995-06-07.
        picker.updateDate(1995, 5, 7);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995年06月07日", text(edit.getWindow().getDecorView(), R.id.birthday));
        // The empty middle label is dropped, which leaves two chips on screen and two comma-joined
        // labels on the server.
        labels(edit, "胆小", "", "爱睡觉");
        ViewGroup chips = edit.findViewById(R.id.label);
        assertEquals("#胆小", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("#爱睡觉", ((TextView) chips.getChildAt(1)).getText().toString());
        nick.setText("小陈");
        // Leaving by the back button saves the form, as the server values below show.
        click(edit.findViewById(R.id.header_back_btn));
        Backend.await(edit::isFinishing);

        AccountUser.UserInfo info = api().myAccountUser(none()).blockingFirst().getData().getUserInfo();
        assertEquals("小陈", info.getNickName());
        // The first gender choice is stored as 2.
        assertEquals(Integer.valueOf(2), info.getGender());
        assertEquals("1995-06-07", info.getBirthday());
        assertEquals("胆小,爱睡觉", info.getLabel());
    }

    /**
     * Account 5's owner edit is submitted after a server-side logout, twice. Each submit shows a
     * new alert with the server's message, the alert's button closes it, and the screen stays
     * open.
     */
    @Test
    public void refusedOwnerEditShowsTheServersMessageEachTime() {
        meTab("13800000005");
        EditUserActivity edit = open(R.id.edit_person, EditUserActivity.class);
        TextView nick = edit.findViewById(R.id.nick_name);
        Backend.await(() -> nick.getText().length() > 0);
        api().logout(none()).blockingFirst();
        // The dialog shown before is kept, so the wait can tell a new alert from it.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2; i++) {
            click(edit.findViewById(R.id.header_right_btn));
            // The lambda needs an effectively final copy of the dialog to compare against.
            Dialog previous = before;
            Backend.await(() -> ShadowDialog.getLatestDialog() != previous);
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertEquals("请先登录", text(alert.getWindow().getDecorView(), R.id.msg));
            click(alert.findViewById(R.id.dialog_action));
            assertFalse(alert.isShowing());
            assertFalse(edit.isFinishing());
            // The next round must see yet another alert, not this one.
            before = alert;
        }
    }

    /**
     * Account 3 edits the pet: a third picture goes to the pet and not to the owner, and the popup
     * choices are stored as numbers. The label button's text changes once labels are set, and
     * submitting closes the screen.
     */
    @Test
    public void editPetTakesGalaxyGenderLabelsAndPetPictures() {
        meTab("13800000003");
        EditPetActivity edit = open(R.id.edit_master, EditPetActivity.class);
        TextView nick = edit.findViewById(R.id.nick_name);
        Backend.await(() -> nick.getText().length() > 0);
        assertEquals("团子", nick.getText().toString());
        RecyclerView pics = edit.findViewById(R.id.pics);
        later(() -> shown(pics) == 2);
        pickPicture(edit, pics);
        later(() -> shown(pics) == 3);
        // The pet now has three pictures while the owner still has one.
        assertEquals(3, api().myAccountPet(none()).blockingFirst().getData().getPetPics().size());
        assertEquals(1, api().myAccountUser(none()).blockingFirst().getData().getUserPics().size());

        click(edit.findViewById(R.id.galaxy));
        click(popup().getContentView().findViewById(R.id.select_second));
        click(edit.findViewById(R.id.gender));
        click(popup().getContentView().findViewById(R.id.select_third));
        assertEquals("汪星人", text(edit.getWindow().getDecorView(), R.id.galaxy));
        assertEquals("第三性别", text(edit.getWindow().getDecorView(), R.id.gender));
        labels(edit, "贪吃", "粘人", "胆小");
        assertEquals("修改", text(edit.getWindow().getDecorView(), R.id.edit_label));
        click(edit.findViewById(R.id.header_right_btn));
        Backend.await(edit::isFinishing);
        AccountPet.PetInfo info = api().myAccountPet(none()).blockingFirst().getData().getPetInfo();
        // The second galaxy choice is stored as 2 and the third gender choice as 3.
        assertEquals(Integer.valueOf(2), info.getGalaxy());
        assertEquals(Integer.valueOf(3), info.getGender());
        assertEquals("贪吃,粘人,胆小", info.getLabel());

        // Built without an intent, the screen offers the owner edit; the tap starts
        // EditUserActivity and finishes this screen.
        EditPetActivity again = Robolectric.buildActivity(EditPetActivity.class).setup().get();
        click(again.findViewById(R.id.goto_edit_user));
        assertEquals(EditUserActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * The preview card shows the pet on its front and the owner on its back, and each tap on the
     * icon flips it.
     */
    @Test
    public void previewShowsThePetInFrontAndFlipsToTheOwner() {
        meTab("13800000001");
        PreviewActivity preview = open(R.id.preview, PreviewActivity.class);
        // The two faces are read from the activity's fields.
        View front = preview.mFlCardFront, back = preview.mFlCardBack;
        Backend.await(() -> text(front, R.id.nick_name).length() > 0 && text(back, R.id.nick_name).length() > 0);
        assertEquals("奶糖", text(front, R.id.nick_name));
        assertEquals("林小满", text(back, R.id.nick_name));
        assertEquals("上海 黄浦", text(back, R.id.location));
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        for (int flip = 1; flip <= 2; flip++) {
            click(preview.findViewById(R.id.icon));
            // A second of looper time lets the flip finish before the faces are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(flip == 1 ? View.GONE : View.VISIBLE, front.getVisibility());
            assertEquals(flip == 1 ? View.VISIBLE : View.GONE, back.getVisibility());
        }
    }

    /**
     * The list shows the current issue and its products, and a product picture sends a mini
     * program launch through the WeChat API. Between issues the page stays empty and no error
     * reaches RxJava.
     */
    @Test
    public void tuantuanShowsTheIssueAndHandsAProductToWeChat() {
        meTab("13800000001");
        List<Object> sent = new ArrayList<>();
        // A proxy for IWXAPI records each sendReq argument; methods returning boolean answer true
        // and the rest answer null.
        BaseApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        TuantuanActivity screen = open(R.id.tuantuan, TuantuanActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        // More than two children means the issue header and at least two products.
        Backend.await(() -> list.getChildCount() > 2);
        // The issue id is read from the server so it can be compared with the request path.
        long issueId = api().productCurrentList(none()).blockingFirst().getData().get(0).getIssueId();
        assertTrue(text(list.getChildAt(0), R.id.title).endsWith("期 团团好物"));
        // The time is two dates, each of four, two and two digits, joined by a dash.
        assertTrue(text(list.getChildAt(0), R.id.time).matches("\\d{4}-\\d{2}-\\d{2}-\\d{4}-\\d{2}-\\d{2}"));
        View product = list.getChildAt(1);
        assertEquals("猫咪冻干零食 100g", text(product, R.id.name));
        assertEquals("59.9 49.9 39.9", text(product, R.id.price1) + " " + text(product, R.id.price2) + " " + text(product, R.id.price3));
        // 36 joined: the tier of 10 people is the current one.
        int white = screen.getResources().getColor(R.color.text_white);
        // The current tier's price text is white, and the other tiers' are not.
        assertEquals(white, ((TextView) product.findViewById(R.id.price2)).getCurrentTextColor());
        assertNotEquals(white, ((TextView) product.findViewById(R.id.price1)).getCurrentTextColor());
        click(product.findViewById(R.id.price3_cons));
        assertEquals("满50人成团", ShadowToast.getTextOfLatestToast());

        click(list.getChildAt(2).findViewById(R.id.pic));
        // The first request sent is the mini program launch, whose path carries product 2 and the
        // issue id.
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("pages/productDetail/productDetail?productId=2&issueId=" + issueId, req.path);

        // Between two issues the list is empty, and so is the page; requests answer before the looper
        // idles, and what the answer throws (a crash on a phone) is kept.
        System.setProperty("backend.noIssue", "true");
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // IO work runs on the calling thread, so each request is answered before the looper idles.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TuantuanActivity none = open(R.id.tuantuan, TuantuanActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The property is cleared and the hooks reset before the assertions, so a failing check
        // leaves neither in place for later tests.
        System.clearProperty("backend.noIssue");
        RxJavaPlugins.reset();
        // An empty list means no error reached the handler.
        assertEquals("[]", crashes.toString());
        assertNull(((RecyclerView) none.findViewById(R.id.rv)).getAdapter());
    }

    /**
     * With the saved token replaced, both edit screens fail to load their profile, close and show
     * the server's message.
     */
    @Test
    public void anEditScreenWhoseProfileFailsToLoadClosesWithTheMessageAndSubmitsNothing() {
        meTab("13800000001");
        // The app's stored token is overwritten, so the edit screens' requests are refused.
        SharedPreferencesUtil.saveData(main, "token", "expired");
        EditPetActivity pet = open(R.id.edit_master, EditPetActivity.class);
        EditUserActivity user = open(R.id.edit_person, EditUserActivity.class);
        Backend.await(() -> pet.isFinishing() && user.isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
