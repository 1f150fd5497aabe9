/*
 * Drives the pet and user detail popups, which run as activities, against the test backend. The
 * first test sets a pet's labels as one account, then browses as another: it opens the last card
 * of the main deck, checks the shown fields, follows the owner's picture to UserDetailPopupWindow
 * and back, then reports the pet through a reason chosen in FiveListPopupWindow. The second test
 * opens an already matched pet directly. It checks that a report with no reason is refused and
 * that the chat shortcut opens the conversation. Started activities are only recorded by
 * Robolectric, so each one is built from its recorded intent.
 */
package cn.velsavo.view.popupwindow;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static cn.velsavo.fragment.Home2FragmentTest.click;
import static cn.velsavo.fragment.Home2FragmentTest.text;
import static cn.velsavo.fragment.Home2FragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailPopupWindowTest {

    @Test
    public void aCardOpensItsDetailWhoseOwnerPicturesOpenTheOtherAndAReportIsSent() {
        Backend.start();
        Backend.login("13800000006");
        // Sets four labels for the account logged in above, as one comma-joined string; the detail
        // below shows three of them, the third being "#粘人".
        RetrofitUtils.getApiUrl().petSetInfo(Body.initBody(Map.<String, Object>of("label", "活泼,好奇,粘人,胆大"))).blockingFirst();
        // The report checked at the end reads from=2, to=6, the same digits as this login and the
        // one above.
        Backend.login("13800000002");
        Backend.locate();
        // The guide was closed on an earlier visit.
        RuntimeEnvironment.getApplication().getSharedPreferences("mIsShowBack", 0).edit().putBoolean("lead", false).commit();
        MainActivity main = Backend.startMain();
        RecyclerView deck = main.findViewById(R.id.smooth_rv);
        until(() -> deck.getChildCount() > 0);
        // Taps the bottom area of the last card in the deck; the activity it starts is only
        // recorded, so the next line builds it from that intent.
        deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.item_bottom).performClick();
        PetDetailPopupWindow pet = Robolectric.buildActivity(PetDetailPopupWindow.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView owner = pet.findViewById(R.id.small_pics);
        until(() -> owner.getChildCount() > 0);
        View screen = pet.getWindow().getDecorView();
        assertEquals("布丁", text(screen, R.id.nick_name));
        assertEquals(2, ((ViewPager) pet.findViewById(R.id.viewpager)).getAdapter().getCount());
        ViewGroup labels = pet.findViewById(R.id.label);
        assertEquals(3, labels.getChildCount());
        assertEquals("#粘人", ((TextView) labels.getChildAt(2)).getText().toString());
        assertEquals("英短蓝猫，圆脸担当", text(screen, R.id.introduction));
        assertEquals("它的铲屎官 赵一鸣", text(screen, R.id.small_pics_title));
        // The chat shortcut is hidden for this pet reached from the deck, while the second test,
        // whose intent carries matched=1, expects it visible.
        assertEquals(View.INVISIBLE, pet.findViewById(R.id.line).getVisibility());

        owner.getChildAt(0).findViewById(R.id.item_pic).performClick();
        Intent other = shadowOf(pet).getNextStartedActivity();
        // The owner's picture opens the user popup with type 2; the second test passes type 1 to
        // open a pet.
        assertEquals(2, other.getIntExtra("type", 0));
        UserDetailPopupWindow user = Robolectric.buildActivity(UserDetailPopupWindow.class, other).setup().get();
        RecyclerView pets = user.findViewById(R.id.small_pics);
        until(() -> pets.getChildCount() > 0);
        assertEquals("赵一鸣", text(user.getWindow().getDecorView(), R.id.nick_name));
        assertEquals("它的主子 布丁", text(user.getWindow().getDecorView(), R.id.small_pics_title));
        pets.getChildAt(0).findViewById(R.id.item_pic).performClick();
        // The user's pet picture leads back to a PetDetailPopupWindow, checked only by the class
        // of the recorded intent.
        assertEquals(PetDetailPopupWindow.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());

        // Reports from the pet popup, still open because the user popup was built separately
        // rather than started over it.
        click(pet.findViewById(R.id.cons_report));
        // The reason list is the latest PopupWindow Robolectric recorded for the application.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(reasons instanceof FiveListPopupWindow && reasons.isShowing());
        click(reasons.getContentView().findViewById(R.id.select_second));
        // With a reason chosen, close sends the report, shows the toast and finishes the popup;
        // the test waits for it to finish before reading the toast.
        reasons.getContentView().findViewById(R.id.close).performClick();
        until(pet::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The time entry changes from run to run, so it is removed before comparing; content is
        // the reason in the second row.
        assertEquals("{from=2, to=6, content=照片内容不宜}", reports().get(0).toString().replaceAll(", time=\\d+", ""));
    }

    @Test
    public void fromAMatchTheChatIconOpensTheChatAndAReportNeedsAReason() {
        Backend.start();
        Backend.login("13800000001");
        Backend.locate();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // As the list of matches opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetDetailPopupWindow.class)
                .putExtra("indexUserId", 3L).putExtra("type", 1).putExtra("matched", 1);
        PetDetailPopupWindow pet = Robolectric.buildActivity(PetDetailPopupWindow.class, intent).setup().get();
        // Waits until the data for user 3 has loaded and its pet name is bound.
        until(() -> text(pet.getWindow().getDecorView(), R.id.nick_name).equals("团子"));
        assertEquals(View.VISIBLE, pet.findViewById(R.id.line).getVisibility());

        click(pet.findViewById(R.id.cons_report));
        // Closing with no reason chosen is refused with a toast: the popup stays open and no
        // report reaches the server.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.close).performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        assertFalse(pet.isFinishing());
        assertTrue(reports().isEmpty());

        // The chat shortcut starts ConversationDetailActivity with a serialized Conversation for
        // user 3 and its pet's name.
        click(pet.findViewById(R.id.line));
        Intent chat = shadowOf(pet).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        Conversation conversation = (Conversation) chat.getSerializableExtra("conversation");
        assertEquals(3, conversation.getUserId());
        assertEquals("团子", conversation.getPetNickName());
    }

    private static List<Map<String, Object>> reports() {
        // Reads the server's stored reports by reflection, first its ops field and then that
        // object's reports field. Each entry is a map with from, to, content and time keys.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(Backend.server(), "ops"), "reports");
    }
}
