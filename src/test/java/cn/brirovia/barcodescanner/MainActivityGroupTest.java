/*
 * Tests MainActivityGroup, which hosts tab screens through its LocalActivityManager inside
 * activity_container. The radio buttons switch between the scan and create screens.
 * assertMenuIntents holds the menu checks shared with MainTabActivityTest. It covers settings, a
 * feedback mail that needs confirming first, the more-apps link, and a failed send when no mail
 * app is present.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.LinearLayout;

import cn.brirovia.barcode.constant.Constant;

import com.google.zxing.client.android.PreferencesActivity;
import com.google.zxing.client.android.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityGroupTest {

    @Test
    public void launcherStartsWithConstantAndEmbedsTheScanMenu() {
        MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The test application must be Constant, the class the app code casts to.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Constant);
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof ScanActivity);
        LinearLayout container = (LinearLayout) group.findViewById(R.id.activity_container);
        // Exactly one child, both at start and after each switch, so switching replaces the screen
        // instead of stacking it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.start_scan).isShown());
    }

    @Test
    public void createTabEmbedsShareScreenAndScanTabReturns() {
        MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
        LinearLayout container = (LinearLayout) group.findViewById(R.id.activity_container);

        group.findViewById(R.id.create_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof ShareActivity);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.share_sms_button).isShown());

        group.findViewById(R.id.scan_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof ScanActivity);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.start_scan).isShown());
    }

    @Test
    public void menuOpensSettingsFeedbackAndMore() {
        assertMenuIntents(Robolectric.buildActivity(MainActivityGroup.class).setup().get(), 3, 4);
    }

    /** Settings is item 1 on every main screen; feedback and more apps differ between versions. */
    public static void assertMenuIntents(Activity activity, int feedback, int more) {
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(1);
        assertEquals(PreferencesActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        // Feedback opens a dialog first, so nothing starts until its positive button is pressed.
        shadow.clickMenuItem(feedback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail body is model_SDK_release on the first line, followed by the feedback
        // declaration.
        assertEquals(Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE + "\n"
                + activity.getString(R.string.feedback_declaration),
                mail.getStringExtra(Intent.EXTRA_TEXT));

        shadow.clickMenuItem(more);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        // with no mail app on the device, sending leaves the screen as it was
        shadowOf(activity.getApplication()).checkActivities(true);
        shadow.clickMenuItem(feedback);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
