/*
 * Drives ProDialog on a MainActivityGroup through its opt-out checkbox. OK with the box ticked
 * stores the notip flag and opens the pro market page. Once the flag is set, showDialog(true)
 * shows nothing, while showDialog(false) still shows the dialog with the box reflecting the stored
 * flag. Unticking there and pressing the negative button clears the flag and starts nothing.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import cn.brirovia.barcodescanner.MainActivityGroup;
import cn.brirovia.barcodescanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProDialogTest {

    @Test
    public void okWithBoxTickedKeepsOptOutAndOpensProMarketPage() {
        MainActivityGroup activity = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
        // With fresh preferences the dialog appears and its box starts unticked.
        new ProDialog(activity).showDialog(true);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox box = first.findViewById(R.id.notip);
        assertFalse(box.isChecked());
        box.performClick();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new PreferenceUtil(activity).getnotip());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=cn.brirovia.barcodescanner.pro", market.getDataString());

        new ProDialog(activity).showDialog(true);
        // No new dialog became the latest one, so showDialog(true) shows nothing after the opt-out
        // was saved.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // Passing false shows the dialog even though the opt-out is stored.
        new ProDialog(activity).showDialog(false);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        CheckBox again = second.findViewById(R.id.notip);
        assertTrue(again.isChecked());
        again.performClick();
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new PreferenceUtil(activity).getnotip());
        // Null here means the negative button started nothing, since the market intent was already
        // consumed by the read above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
