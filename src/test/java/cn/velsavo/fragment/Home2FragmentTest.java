/*
 * Robolectric tests drive the home deck of swipe cards end to end against the local server that
 * Backend starts. Each test prepares data as one account through RetrofitUtils calls, then logs in
 * as the acting account and launches MainActivity. It then taps or drags cards. The until helper
 * polls through Backend.await and moves the main looper 100 ms per poll. swipe builds a drag from
 * synthetic touch events on the top card, and judgement reads the status the server recorded, so
 * outcomes are checked on the server side.
 */
package cn.velsavo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.activity.LoginActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Pic;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.dialog.DialogLead;
import cn.velsavo.view.dialog.MatchDialog;
import cn.velsavo.view.popupwindow.UserDetailPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Home2FragmentTest {

    /**
     * A left drag records status 1, a right drag 2 and an upward drag 3, each keyed by the acting
     * account and the card's account. The right drag on account 6 also opens the match dialog,
     * because account 6 had already liked account 2.
     */
    @Test
    public void firstVisitLocatesThenSwipesJudgeAndAMutualLikeOpensTheChat() {
        // The server starts before any login. The pictures are deleted while logged in as account
        // 6, so its card has none to page through.
        Backend.start();
        // 布丁 has no pictures.
        Backend.login("13800000006");
        // blockingFirst waits for each answer, so every deletion has reached the server before the
        // next login switches the session.
        for (Pic pic : RetrofitUtils.getApiUrl().myAccountPet(Body.initBody(new HashMap<>())).blockingFirst().getData().getPetPics()) {
            RetrofitUtils.getApiUrl().deletePhoto(Body.initBody(Map.<String, Object>of("picId", pic.getPicId()))).blockingFirst();
        }
        Backend.login("13800000002");
        MainActivity main = Backend.startMain();
        Dialog lead = ShadowDialog.getLatestDialog();
        assertTrue(lead instanceof DialogLead);
        lead.findViewById(R.id.dialog_nextButton).performClick();
        lead.findViewById(R.id.dialog_closeButton).performClick();
        assertFalse(lead.isShowing());
        // The system asks for the location; the user grants it and a fix comes.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The system prompt shows up as a started activity with this action. Taking it off the
        // queue here means later checks of started activities see only the app's screens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        Backend.locate();
        // The result carries the code and permissions of the recorded request, with a grant in
        // each of the two entries.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView deck = main.findViewById(R.id.smooth_rv);
        // The wait is for the first big picture, not only for a child, so the top card is bound
        // and its image loaded before its texts are read.
        until(() -> deck.getChildCount() > 0 && ((ImageView) top(deck).findViewById(R.id.big_pic1)).getDrawable() != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, deck.getAdapter().getItemCount());
        assertEquals("豆豆", text(top(deck), R.id.nick_name));
        assertEquals("3.0km", text(top(deck), R.id.distance));
        assertEquals("它的铲屎官 王浩", text(top(deck), R.id.small_name));

        swipe(deck, -900, 0);
        // As 豆豆 leaves, 布丁 beneath opens its own detail; a button tapped before the deck is laid
        // out again does nothing.
        deck.getChildAt(0).findViewById(R.id.item_bottom).performClick();
        // Child 0 is the card laid out first, the one beneath the top card; its detail screen is
        // asked for with its account, 6.
        assertEquals(6, shadowOf(main).getNextStartedActivity().getLongExtra("indexUserId", 0));
        // runOneTask runs main-looper tasks one at a time and stops as soon as the swiped card has
        // left the adapter. The next tap therefore lands before the deck is laid out again; idling
        // for a span of time would run past that moment.
        while (deck.getAdapter().getItemCount() == 3) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // As the comment above says, this tap does nothing. The wait below finds status 1 for
        // account 4, which comes from the drag, and the top card is still account 6.
        main.findViewById(R.id.like).performClick();
        until(() -> judgement(2, 4) == 1);
        assertEquals("布丁", text(top(deck), R.id.nick_name));
        // No pictures to page through: the bottom keeps showing the owner's pictures.
        top(deck).findViewById(R.id.item_right).performClick();
        assertEquals(View.VISIBLE, top(deck).findViewById(R.id.small_pic1).getVisibility());
        // Dragging 900 px to the right likes account 6, status 2.
        swipe(deck, 900, 0);
        // Account 6 liked account 2 the day before.
        until(() -> judgement(2, 6) == 2 && ShadowDialog.getLatestDialog() instanceof MatchDialog);
        // The match dialog follows the server's answer, so the wait covers both the record and the
        // dialog.
        Dialog match = ShadowDialog.getLatestDialog();
        until(() -> ((ImageView) match.findViewById(R.id.my_pet_icon)).getDrawable() != null
                && ((ImageView) match.findViewById(R.id.he_user_icon)).getDrawable() != null);
        assertEquals("你和赵一鸣互相喜欢的对方", text(match.getWindow().getDecorView(), R.id.user));
        assertEquals("可乐和布丁也会成为好朋友的", text(match.getWindow().getDecorView(), R.id.pet));
        match.findViewById(R.id.dialog_line_action).performClick();
        assertFalse(match.isShowing());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(6, ((Conversation) chat.getSerializableExtra("conversation")).getUserId());

        // An upward drag of 900 px on the last card records status 3 for account 3.
        swipe(deck, 0, -900);
        until(() -> judgement(2, 3) == 3);
    }

    /**
     * Account 6 likes account 5 first, so account 5's like of account 6 becomes a match. Account 5
     * then acts with the not-like, like and super-like buttons, which give statuses 1, 2 and 3. A
     * second launch shows no guide and an empty deck.
     */
    @Test
    public void buttonsJudgeOwnerCardsTheGuideShowsOnceAndLoggedOutOpensLogin() {
        Backend.start();
        Backend.login("13800000006");
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(
                Map.<String, Object>of("matchUserId", 5, "matchType", 1, "matchStatus", 2, "matchSource", 1))).blockingFirst();
        Backend.login("13800000005");
        // Here the location is supplied before MainActivity starts, rather than in answer to a
        // permission request.
        Backend.locate();
        // The role setting on owner, as SettingActivity stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mIsShowBack", 0).edit()
                .putBoolean("mIsShowBack", true).commit();
        MainActivity main = Backend.startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_closeButton).performClick();
        RecyclerView deck = main.findViewById(R.id.smooth_rv);
        until(() -> deck.getChildCount() > 0);
        // With the owner role set, the card's name is the owner's and the small line names the
        // pet.
        assertEquals("王浩", text(top(deck), R.id.nick_name));
        assertEquals("它的主子 豆豆", text(top(deck), R.id.small_name));
        top(deck).findViewById(R.id.item_bottom).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailPopupWindow.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(4, detail.getLongExtra("indexUserId", 0));

        // click lets 100 ms pass before each tap, so consecutive button taps are not dropped.
        click(main.findViewById(R.id.not_like));
        until(() -> judgement(5, 4) == 1);
        click(main.findViewById(R.id.like));
        until(() -> judgement(5, 6) == 2 && ShadowDialog.getLatestDialog() instanceof MatchDialog);
        Dialog match = ShadowDialog.getLatestDialog();
        match.findViewById(R.id.dialog_wait_action).performClick();
        assertFalse(match.isShowing());
        click(main.findViewById(R.id.superlike));
        until(() -> judgement(5, 3) == 3);

        // A later visit shows no guide and asks for the deck without a location: nobody is left.
        MainActivity again = Backend.startMain();
        until(() -> again.findViewById(R.id.cons_no_background).getVisibility() == View.VISIBLE);
        // The latest dialog is still the match dialog, so this launch showed no guide.
        assertSame(match, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, again.findViewById(R.id.like).getVisibility());
        click(again.findViewById(R.id.setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // With the static login flag cleared, launching MainActivity starts LoginActivity.
        BaseApplication.login = false;
        MainActivity out = Backend.startMain();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each poll advances the main looper's clock by 100 ms, running whatever became due, and then
     * checks the condition. How long polling lasts is up to Backend.await.
     */
    public static void until(BooleanSupplier condition) {
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A tap a moment after the last one: ButterKnife drops taps that come within the same frame. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.performClick();
        // idle runs what the tap posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The card on top is laid out last. */
    private static View top(RecyclerView deck) {
        // On an empty deck the index is -1, and getChildAt returns null.
        return deck.getChildAt(deck.getChildCount() - 1);
    }

    /** Drags the top card by (dx, dy) and lets it go, a frame per step. */
    private static void swipe(RecyclerView deck, float dx, float dy) {
        View card = top(deck);
        float x = card.getX() + card.getWidth() / 2f, y = card.getY() + card.getHeight() / 2f;
        // Every event shares this down time, so together they form one gesture.
        long down = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves are sent 16 ms of looper time apart, each going a tenth further. With dx -900
        // the x coordinate steps by -90 and ends 900 px left of the card's centre, where the
        // release comes.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            deck.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        deck.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The matchStatus the server recorded from one account about another, 0 for none. */
    private static int judgement(long from, long to) {
        // The server's private ops object holds a judgements map keyed "from>to". judgement(2, 6)
        // looks up "2>6" and returns its status, 2 after a like; a missing key gives 0.
        Object ops = ReflectionHelpers.getField(Backend.server(), "ops");
        // The map is read while holding the monitor of ops.
        synchronized (ops) {
            Object judgement = ReflectionHelpers.<Map<String, Object>>getField(ops, "judgements").get(from + ">" + to);
            return judgement == null ? 0 : ReflectionHelpers.<Integer>getField(judgement, "status");
        }
    }
}
