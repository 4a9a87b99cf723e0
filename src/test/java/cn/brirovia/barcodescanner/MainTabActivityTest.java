/*
 * Tests MainTabActivity: it has two tabs, the scan screen shows first, each tab's icon changes
 * with the selected tab, and its menu behaves like MainActivityGroup's.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void twoTabsWhoseIconsSwapWithTheTab() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost host = activity.getTabHost();
        assertEquals(2, host.getTabWidget().getTabCount());
        assertEquals(ScanActivity.class, activity.getLocalActivityManager().getCurrentActivity().getClass());

        host.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With the create tab selected, the icons are scantab1 and createtab2. Going back to scan
        // gives scantab2 and createtab1.
        assertIcons(host, R.drawable.scantab1, R.drawable.createtab2);

        host.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertIcons(host, R.drawable.scantab2, R.drawable.createtab1);
    }

    @Test
    public void menuOpensSettingsFeedbackAndMore() {
        // Uses the same feedback and more-apps item ids, 3 and 4, as the group screen.
        MainActivityGroupTest.assertMenuIntents(
                Robolectric.buildActivity(MainTabActivity.class).setup().get(), 3, 4);
    }

    /** Each tab's icon shows, with the given drawable. */
    public static void assertIcons(TabHost host, int scanIcon, int createIcon) {
        for (int i = 0; i < 2; i++) {
            // Tab 0 is checked against scanIcon and tab 1 against createIcon. getCreatedFromResId
            // names the resource each drawable was loaded from.
            ImageView icon = (ImageView) host.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.icon);
            assertTrue(icon.isShown());
            assertEquals(i == 0 ? scanIcon : createIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
