/*
 * Robolectric tests cover the best list, the message tab's pages and the chat screen, running
 * against the local server that Backend starts. tab logs in, supplies a location, launches
 * MainActivity and picks a bottom tab. page finds a message page's list by its grid and waits for
 * its rows, and rows, texts, row and badge read back what the lists show. Other accounts act
 * through call, which posts raw JSON to the server using a token from a separate SMS login, so the
 * app's session stays as it is. pull drags a list down to make it reload.
 */
package cn.velsavo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Matched;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.dialog.MatchDialog;
import cn.velsavo.view.popupwindow.PayPopupWindow;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Yesterday's best, the three message pages and the chat. */
@RunWith(RobolectricTestRunner.class)
public class LikesAndChatsTest {

    /**
     * Account 1's best list shows a header and three pairs with their counts. A not-like on
     * another pair changes only that row's badge, and a picture tap opens the pet detail.
     */
    @Test
    public void bestListsYesterdaysMostLikedUnderItsHeader() {
        MainActivity main = tab("13800000001", 1);
        RecyclerView rv = main.findViewById(R.id.best_rv);
        // There are four children: the header row and three pairs.
        Backend.await(() -> rv.getChildCount() == 4);
        // The pairs come in falling order of the count at the end of each row: 4, 3, then 2.
        assertEquals("[昨日最佳, 奶糖 & 林小满 4次, 团子 & 周小鹿 3次, 可乐 & 陈一舟 2次]", rows(rv).toString());
        View self = row(rv, "奶糖");
        // The account's own row hides its like button and shows the badge meant for itself.
        assertEquals(View.INVISIBLE, self.findViewById(R.id.item_match_like).getVisibility());
        assertEquals(R.drawable.ic_you_80, badge(self));
        assertEquals(R.drawable.ic_like_80, badge(row(rv, "团子")));

        row(rv, "可乐").findViewById(R.id.item_match_dislike).performClick();
        // The wait lets the badge change to the not-like picture.
        Backend.await(() -> badge(row(rv, "可乐")) == R.drawable.ic_notlike_80);
        assertEquals(View.INVISIBLE, row(rv, "可乐").findViewById(R.id.item_match_like).getVisibility());
        // A not-like does not open the match dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MatchDialog);

        row(rv, "团子").findViewById(R.id.item_image).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PetDetailPopupWindow.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getLongExtra("indexUserId", 0));
    }

    /**
     * Account 1's likes-you page has sections for super likes and likes, each with its count. A
     * like on a row opens the match dialog and its chat, and a not-like removes the row. Once
     * every row is judged, the page shows its empty view.
     */
    @Test
    public void likesYouListsSuperLikesAndLikesUntilAllAreJudged() {
        MainActivity main = tab("13800000001", 2);
        // The five rows are two section headers and three people.
        RecyclerView rv = page(main, 0, 5);
        // Latest first within a section; both likes are of the same day.
        assertEquals("[1个超级喜欢, 芝麻 & 李思琪, 2个喜欢]", rows(rv).subList(0, 3).toString());
        // Both likes are of the same day, so their order is not fixed and they are compared as a
        // set.
        assertEquals(new HashSet<>(Arrays.asList("可乐 & 陈一舟", "豆豆 & 王浩")), new HashSet<>(rows(rv).subList(3, 5)));

        // This like answers account 2's earlier like and so makes a match; the dialog's chat
        // action opens the chat with account 2.
        row(rv, "可乐").findViewById(R.id.item_match_like).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MatchDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_action).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, ((Conversation) chat.getSerializableExtra("conversation")).getUserId());
        // The judged row leaves its section, and the header count falls from two to one.
        Backend.await(() -> rows(page(main, 0)).contains("1个喜欢"));

        row(page(main, 0), "豆豆").findViewById(R.id.item_match_dislike).performClick();
        // Two items are left: the super-like header and its row.
        Backend.await(() -> page(main, 0).getAdapter().getItemCount() == 2);
        View last = row(page(main, 0), "芝麻");
        // The not-like button's window position is read while the row still exists, so the same
        // spot can be tapped after it is gone.
        int[] dislike = new int[2];
        last.findViewById(R.id.item_match_dislike).getLocationInWindow(dislike);
        // The dialog shown so far is kept, so the wait below can tell when a new match dialog
        // appears.
        Object chatDialog = ShadowDialog.getLatestDialog();
        last.findViewById(R.id.item_match_like).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != chatDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wait_action).performClick();
        // The empty view belongs to the page's parent, beside the list.
        View empty = ((View) page(main, 0).getParent()).findViewById(R.id.cons_no_background);
        Backend.await(() -> empty.getVisibility() == View.VISIBLE);
        // A tap on the emptied page, where the last row's not-like button was, judges nobody.
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time, 10 px inside where the button was, are sent through
        // the whole window.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(t, t, action, dislike[0] + 10, dislike[1] + 10, 0));
        }
        // A second of wall-clock time passes, so any request the tap might have sent has time to
        // reach the server before the pairs are read.
        long waited = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > waited);
        List<String> pairs = new ArrayList<>();
        // The match made by the last like is still among the account's pairs, which shows the tap
        // judged nobody.
        for (Matched pair : RetrofitUtils.getApiUrl().messageAllPair(Body.initBody(new HashMap<>())).blockingFirst().getData()) {
            pairs.add(pair.getPetNickName());
        }
        assertTrue(pairs.toString(), pairs.contains("芝麻"));
    }

    /**
     * Account 3 is not a member. The best list hides a row's like button and the likes page hides
     * its not-like button, and a picture tap opens PayPopupWindow, a fragment tagged "dialog",
     * instead of a detail screen.
     */
    @Test
    public void aNonMembersPicturesOpenTheMembershipSheet() {
        MainActivity main = tab("13800000003", 1);
        RecyclerView best = main.findViewById(R.id.best_rv);
        Backend.await(() -> best.getChildCount() == 4);
        assertEquals(View.INVISIBLE, row(best, "可乐").findViewById(R.id.item_match_like).getVisibility());
        row(best, "可乐").findViewById(R.id.item_image).performClick();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PayPopupWindow);
        ((PayPopupWindow) main.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        // Waiting for the fragment to leave means the next wait sees a new sheet, not this one.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        ((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(2).performClick();
        // Child 2 of the bottom bar, tapped above, is the message tab. Idling lets the switch run.
        shadowOf(Looper.getMainLooper()).idle();
        // The three rows are the likes header and two people.
        RecyclerView likes = page(main, 0, 3);
        assertEquals("2个喜欢", rows(likes).get(0));
        assertEquals(View.INVISIBLE, row(likes, "布丁").findViewById(R.id.item_match_dislike).getVisibility());
        row(likes, "布丁").findViewById(R.id.item_image).performClick();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PayPopupWindow);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * The matches page's only row opens the chat with account 3 from its line button and the pet
     * detail from its picture. A detail opened that way shows its line button.
     */
    @Test
    public void matchesOpenTheChatOrThePetDetail() {
        MainActivity main = tab("13800000001", 2);
        // Page 1 is the three-column matches grid, with one row here.
        View row = page(main, 1, 1).getChildAt(0);
        assertEquals("团子 周小鹿", texts(row).trim());

        row.findViewById(R.id.item_line_image).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(3, ((Conversation) chat.getSerializableExtra("conversation")).getUserId());

        row.findViewById(R.id.item_image).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(3, detail.getLongExtra("indexUserId", 0));
        // The detail is built from the captured intent and taken through setup.
        Activity pet = Robolectric.buildActivity(PetDetailPopupWindow.class, detail).setup().get();
        assertEquals(View.VISIBLE, pet.findViewById(R.id.line).getVisibility());
    }

    /**
     * The conversations page shows each pair with its last message and time. A pull reloads it
     * after the other account writes, and the pull ends even when the server has stopped.
     */
    @Test
    public void conversationsShowTheLastMessageAndReloadOnPull() throws Exception {
        MainActivity main = tab("13800000001", 2);
        RecyclerView lines = page(main, 2, 1);
        View row = lines.getChildAt(0);
        // A row's texts begin with the pair, then the last message.
        assertTrue(texts(row).startsWith("团子 & 周小鹿 周末一起去公园吗？ "));
        // The time is a date of ten characters, digits and dashes, then a time of five, digits and
        // colons.
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("[-0-9]{10} [:0-9]{5}"));

        // Account 3 sends to account 1 through the server; the app sees the message only after
        // reloading.
        send("13800000003", 1, "在吗？");
        pull(lines);
        Backend.await(() -> ((TextView) lines.getChildAt(0).findViewById(R.id.message)).getText().toString().equals("在吗？"));
        // Without a network a pull ends all the same.
        Backend.server().stop();
        pull(lines);
        // A translation of 0 means the pulled list has gone back to its place.
        Backend.await(() -> lines.getTranslationY() == 0);
    }

    /**
     * The chat lists both sides and shows the account's own name in another colour. A blank
     * message is refused with a toast, a sent message is added, and after a pull one from the
     * other side is added too.
     */
    @Test
    public void chatShowsBothSidesAndSendsAndRefreshes() throws Exception {
        MainActivity main = tab("13800000001", 2);
        // Tapping the conversation row starts the chat, which is then built from the captured
        // intent.
        page(main, 2, 1).getChildAt(0).performClick();
        Activity chat = Robolectric.buildActivity(ConversationDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.conversation_layout);
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("团子和周小鹿", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        // Each row reads as name then message, and the account's own messages carry the own-side
        // label.
        assertEquals("[团子和周小鹿 你家奶糖好可爱！, 我 谢谢～团子也超萌, 团子和周小鹿 周末一起去公园吗？]", rows(list).toString());
        int mine = ((TextView) list.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor();
        assertTrue(mine != ((TextView) list.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());

        EditText content = chat.findViewById(R.id.content);
        chat.findViewById(R.id.confirm).performClick();
        assertEquals("发送内容空白", ShadowToast.getTextOfLatestToast());
        // Idling runs what the tap posted, which lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
        content.setText("好呀，周六下午");
        chat.findViewById(R.id.confirm).performClick();
        // The sent message becomes the fourth item, and the input is emptied.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("", content.getText().toString());
        assertEquals("我 好呀，周六下午", rows(list).get(3));

        send("13800000003", 1, "那就说定了");
        pull(list);
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("团子和周小鹿 那就说定了", rows(list).get(4));
    }

    /**
     * For a match with no messages, the chat is opened from a Conversation carrying only the other
     * account. It loads the pair's names and shows its empty view, and the first message sent
     * hides that view.
     */
    @Test
    public void aChatWithoutMessagesShowsItsEmptyViewUntilTheFirstIsSent() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        // Account 2 liked account 1 yesterday; account 1 likes it back: a match with no messages.
        call("indexMatch", token("13800000001"), "{\"matchUserId\":2,\"matchType\":1,\"matchStatus\":2,\"matchSource\":4}");
        // Only the user id is set; the like above was sent with account 1's own token, outside the
        // app.
        Conversation conversation = new Conversation();
        conversation.setUserId(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationDetailActivity.class);
        Activity chat = Robolectric.buildActivity(ConversationDetailActivity.class, intent.putExtra("conversation", conversation)).setup().get();
        View empty = chat.findViewById(R.id.cons_no_background);
        TextView name = chat.findViewById(R.id.name);
        Backend.await(() -> name.getText().toString().equals("可乐和陈一舟"));
        assertEquals(View.VISIBLE, empty.getVisibility());

        EditText content = chat.findViewById(R.id.content);
        content.setText("你好");
        chat.findViewById(R.id.confirm).performClick();
        RecyclerView list = chat.findViewById(R.id.conversation_layout);
        // The empty view hides once the sent message is listed.
        Backend.await(() -> empty.getVisibility() == View.GONE);
        assertEquals("[我 你好]", rows(list).toString());
    }

    /**
     * With the server running but nobody logged in, the chat has nothing loaded, and a send keeps
     * the typed text in the box.
     */
    @Test
    public void sendInAChatThatHasNotLoadedKeepsTheText() {
        Backend.start();
        Conversation conversation = new Conversation();
        conversation.setUserId(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationDetailActivity.class);
        Activity chat = Robolectric.buildActivity(ConversationDetailActivity.class, intent.putExtra("conversation", conversation)).setup().get();
        EditText content = chat.findViewById(R.id.content);
        content.setText("你好");
        chat.findViewById(R.id.confirm).performClick();
        assertEquals("你好", content.getText().toString());
    }

    // ---- the user's steps ----

    /** Logs in, starts the app and opens the bottom tab. */
    private static MainActivity tab(String mobile, int position) {
        Backend.start();
        Backend.login(mobile);
        Backend.locate();
        MainActivity main = Backend.startMain();
        ((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(position).performClick();
        // Idling runs the tab switch before the caller looks for its views. As the tests use them,
        // position 1 is the best list and 2 the message tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the message tab's page (0 likes you, 1 matches, 2 conversations) once it shows the rows. */
    private static RecyclerView page(MainActivity main, int page, int rows) {
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(page).performClick();
        // The lookup can give null until the page exists, so it is repeated on each poll.
        Backend.await(() -> page(main, page) != null && page(main, page).getChildCount() == rows);
        return page(main, page);
    }

    /**
     * The pager's current children are searched. The conversations page has its own list id, while
     * the likes and matches pages share rv and differ in columns: 2 for page 0 and 3 for page 1,
     * hence page + 2. The result is null when no child matches.
     */
    private static RecyclerView page(MainActivity main, int page) {
        ViewGroup pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(page == 2 ? R.id.conversation_layout : R.id.rv);
            // the likes are a grid of two columns, the matches of three
            if (rv != null && (page == 2 || ((GridLayoutManager) rv.getLayoutManager()).getSpanCount() == page + 2)) {
                return rv;
            }
        }
        return null;
    }

    /** Pulls the list down from its top and lets go, in steps as a finger does. */
    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Ten moves of 65 px, 10 ms apart in event time, take the finger from y 50 to y 700. The
        // release comes at 700, 120 ms after the press.
        for (int k = 1; k <= 10; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 100, 50 + 65 * k, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** The other account, logged in on its own, sends a message through the server. */
    private static void send(String mobile, long to, String text) throws Exception {
        // The JSON is built by concatenation, so text must hold no quote or backslash. A reply
        // without code 200 fails with the reply as the message.
        String answer = call("messageSend", token(mobile), "{\"chatUserId\":" + to + ",\"chatContent\":\"" + text + "\"}");
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** A token of the account's own, beside the app's. */
    private static String token(String mobile) throws Exception {
        // An SMS code is requested with an empty token, read back from the server with lastCode
        // and used to log in. loginToken is then pulled out of the reply by a regular expression,
        // and a reply without one fails the assertion.
        call("smsCode", "", "{\"mobile\":\"" + mobile + "\"}");
        String login = call("smsLogin", "", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + Backend.server().lastCode(mobile) + "\"}");
        Matcher m = Pattern.compile("\"loginToken\":\"([^\"]+)\"").matcher(login);
        assertTrue(m.find());
        return m.group(1);
    }

    private static String call(String method, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.server().port() + "/think/pet/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("method", method);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the stream completes the body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // ---- what shows ----

    /** Each row's texts joined by spaces; a header row gives its title alone. */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row counts as a header when it has the title view.
            View top = rv.getChildAt(i).findViewById(R.id.item_top_title);
            rows.add(top != null ? ((TextView) top).getText().toString() : texts(rv.getChildAt(i)).trim());
        }
        return rows;
    }

    /**
     * The view tree is walked depth first, and each TextView's text is followed by a space,
     * whatever its visibility. A row with a pet name and an owner name gives "pet owner ", hence
     * the trim in callers; other views give an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * The first laid-out row whose texts start with name is returned, so a name that is a prefix
     * of another row's first text can match that row. When none matches, the AssertionError lists
     * the rows.
     */
    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).startsWith(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(rv));
    }

    /** The badge's picture, or 0 when it does not show. */
    private static int badge(View row) {
        // Robolectric's getCreatedFromResId tells which drawable resource the image came from, so
        // badges compare directly with R.drawable ids.
        ImageView badge = row.findViewById(R.id.item_like_image);
        return badge.getVisibility() != View.VISIBLE || badge.getDrawable() == null ? 0
                : shadowOf(badge.getDrawable()).getCreatedFromResId();
    }
}
