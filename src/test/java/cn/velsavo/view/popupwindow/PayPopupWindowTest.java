/*
 * Tests PayPopupWindow, the dialog fragment tagged "dialog" whose ViewPager holds pages of
 * membership tiers, and the Alipay payment its submit button starts. The first test opens it from
 * SettingActivity and checks names, prices and the per-day submit text as tiers and pages change.
 * It expects both payments to fail and the server's member rights to stay unchanged. The second
 * test shadows PayResult so the answer reads paid. It opens the sheet from a picture in the second
 * bottom tab, buys a tier and expects a success toast and a logged rightInfoId.
 */
package cn.velsavo.view.popupwindow;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.activity.MainActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.bean.PayResult;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.gson.Body;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPopupWindowTest {

    /**
     * A paid answer, set by this test alone. Alipay's PayTask itself cannot be shadowed: Robolectric
     * fails to instrument its obfuscated constructor, so the answer is made paid where the app reads it.
     */
    @Implements(PayResult.class)
    public static class PaidResult {
        @Implementation
        protected String getResultStatus() {
            // Replaces the status the app reads from PayResult, so every payment looks paid; only
            // the test configured with this shadow uses it.
            return "9000";
        }
    }

    @Test
    public void aPremiumRowsSheetShowsEachPagesTiersAndAlipayAnswersUnpaidHere() {
        Backend.start();
        Backend.login("13800000001");
        // Member rights are captured as JSON before any purchase, so the last line can show that
        // the failed payments changed nothing.
        String rights = rights();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        s.findViewById(R.id.tplus).performClick();
        ViewPager pager = sheet(s.getSupportFragmentManager());
        View sheet = (View) pager.getParent();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("滑动随心 每天不限次数滑动卡片 ￥12 看看随心 ￥18 翻转随心 ￥12 点击随心 ￥15 ￥30", texts(page(pager, 0),
                R.id.smooth_name, R.id.smooth_content, R.id.smooth_price, R.id.look_name, R.id.look_price,
                R.id.turn_name, R.id.turn_price, R.id.click_name, R.id.click_price, R.id.tplus_price));
        // The figures on page 0 equal the price spread over 30 days: ￥30 gives 1.00, and the look
        // tier's ￥18 gives 0.60 below.
        assertEquals("每天约1.00，支付宝支付", texts(sheet, R.id.submit));
        // The tier selected first is bought as it stands.
        sheet.findViewById(R.id.submit).performClick();
        // Without the PaidResult shadow the payment answer is unpaid, which gives the failure
        // toast.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        page(pager, 0).findViewById(R.id.look).performClick();
        assertEquals("每天约0.60，支付宝支付", texts(sheet, R.id.submit));
        pager.setCurrentItem(2);
        // Idling the main looper lets the page change settle before the title and submit text are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12个月会员 每天约0.65，支付宝支付", texts(sheet, R.id.title, R.id.submit));
        page(pager, 2).findViewById(R.id.click).performClick();
        assertEquals("每天约0.32，支付宝支付", texts(sheet, R.id.submit));
        sheet.findViewById(R.id.submit).performClick();
        // The second failure is detected by the toast count rather than the text, since the first
        // toast has the same text.
        Backend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(rights, rights());
    }

    @Test
    @Config(shadows = PaidResult.class)
    public void aPictureNotViewableOpensTheSheetWhoseChosenTierIsBoughtAndAPaidAnswerSaysSo() {
        Backend.start();
        Backend.login("13800000002");
        MainActivity main = Backend.startMain();
        ((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(1).performClick();
        // Waits for the second tab's list to bind an image before tapping it.
        Backend.await(() -> main.findViewById(R.id.item_image) != null);
        main.findViewById(R.id.best_rv).findViewById(R.id.item_image).performClick();
        ViewPager pager = sheet(main.getSupportFragmentManager());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        page(pager, 1).findViewById(R.id.turn).performClick();
        ((View) pager.getParent()).findViewById(R.id.submit).performClick();
        Backend.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The app logs the bought tier's id under the tag rightInfoId; 23 is the one for the turn
        // tier on page 1.
        assertEquals("23", ShadowLog.getLogsForTag("rightInfoId").get(0).msg);
    }

    private static ViewPager sheet(FragmentManager manager) {
        // Idling the main looper lets the dialog fragment attach, so it can be found by its tag;
        // the pager's adapter may still arrive later, hence the await.
        shadowOf(Looper.getMainLooper()).idle();
        PayPopupWindow window = (PayPopupWindow) manager.findFragmentByTag("dialog");
        ViewPager pager = window.getView().findViewById(R.id.viewpager);
        Backend.await(() -> pager.getAdapter() != null);
        return pager;
    }

    private static View page(ViewPager pager, int position) {
        // Relies on getItem returning the fragment already shown, since a newly created one would
        // have no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Joins the text of the given views with single spaces, in the order of the ids.
     */
    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        }
        return sb.toString();
    }

    private static String rights() {
        // Fetches the account's member infos synchronously and turns them into JSON, so that two
        // snapshots can be compared as strings.
        return new Gson().toJson(RetrofitUtils.getApiUrl().account(Body.initBody(new HashMap<>())).blockingFirst().getData().getMemberInfos());
    }
}
