package cn.velsavo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewFlipper;

import cn.velsavo.Backend;
import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.view.dialog.DialogSecret;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsTheSplashThenTheAgreementDialog() {
        // A new process: the splash shows on the first MainActivity of a process only.
        BaseApplication.allflipper_status = BaseApplication.ALLFLIPPER_NONE;
        Backend.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ViewFlipper flipper = activity.findViewById(R.id.allFlipper);
        assertEquals(0, flipper.getDisplayedChild());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, flipper.getDisplayedChild());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogSecret);
        assertTrue(dialog.isShowing());
    }
}
