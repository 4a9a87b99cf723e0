/*
 * One Robolectric test that clicks each entry of BarcodeScanActivity's menu and checks which
 * screen it starts. The privacy entry is expected to open the privacy_policy_url string with
 * ACTION_VIEW, and the back view finishes the activity.
 */
package cn.brirovia.barcodescanner.multiTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.brirovia.barcodescanner.HistoryActivity;
import cn.brirovia.barcodescanner.InputCodeActivity;
import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.UrlDecodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

    private static Intent click(BarcodeScanActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles in case the click posts the activity start rather than starting it at once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensItsScreensAndBackCloses() {
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();

        assertEquals(BarcodeCaptureActivity.class.getName(), click(activity, R.id.start_scan).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), click(activity, R.id.scan_history).getComponent().getClassName());
        assertEquals(InputCodeActivity.class.getName(), click(activity, R.id.input).getComponent().getClassName());
        assertEquals(UrlDecodeActivity.class.getName(), click(activity, R.id.url_decode).getComponent().getClassName());
        // The privacy policy is opened as an outside link, not as one of the app's own screens.
        Intent policy = click(activity, R.id.privacypolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
