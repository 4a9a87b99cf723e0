/*
 * Tests that the cross-promotion button on MainActivityGroup starts CrossPromoteActivity with an
 * event id extra, and that the activity keeps that id. The list is expected to have five rows. A
 * row whose app is not installed shows a download button that opens a market details link, while a
 * row whose package is installed shows an installed label and starts nothing.
 */
package com.beldelin.puzzle.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import cn.brirovia.barcodescanner.MainActivityGroup;

import com.beldelin.puzzle.cross.sdk.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoteActivityTest {

    @Test
    public void openedFromTheMainScreenWithItsEventDownloadOpensMarketAndInstalledRowIsInert() throws Exception {
        // Registers an installed package with the shadow package manager, which makes row 1 count
        // as installed; applicationInfo is filled in for package lookups.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "cn.brirovia.applock.international";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
        // Calls the group's click handler directly with the openxad view instead of performing a
        // click.
        group.onClick(group.findViewById(cn.brirovia.barcodescanner.R.id.openxad));
        Intent open = shadowOf(group).getNextStartedActivity();
        assertEquals(CrossPromoteActivity.class.getName(), open.getComponent().getClassName());
        CrossPromoteActivity activity = Robolectric.buildActivity(CrossPromoteActivity.class, open).setup().get();
        // eventId is private, so it is read by reflection and compared with the EVENT_ID_KEY
        // extra.
        Field eventId = CrossPromoteActivity.class.getDeclaredField("eventId");
        eventId.setAccessible(true);
        assertNotNull(eventId.get(activity));
        assertEquals(open.getStringExtra(CrossPromoteActivity.EVENT_ID_KEY), eventId.get(activity));

        ListView list = activity.findViewById(R.id.cross_app_list);
        assertEquals(5, list.getAdapter().getCount());

        // Passing a null convertView inflates row 0 fresh; its app is not installed.
        Button sudoku = list.getAdapter().getView(0, null, list).findViewById(R.id.cross_item_download);
        assertEquals(activity.getString(R.string.tacoty_cross_download), sudoku.getText().toString());
        sudoku.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=cn.brirovia.nj.amazingsudoku", market.getDataString());

        Button appLock = list.getAdapter().getView(1, null, list).findViewById(R.id.cross_item_download);
        assertEquals(activity.getString(R.string.tacoty_cross_installed), appLock.getText().toString());
        assertFalse(appLock.isClickable());
        // Clicking the non-clickable installed button anyway must not start anything.
        appLock.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
