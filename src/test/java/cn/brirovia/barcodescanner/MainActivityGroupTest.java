package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import cn.brirovia.barcode.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityGroupTest {

    @Test
    public void launcherStartsWithConstantAndEmbedsTheScanMenu() {
        MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof Constant);
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof ScanActivity);
        LinearLayout container = (LinearLayout) group.findViewById(R.id.activity_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.start_scan).isShown());
    }
}
