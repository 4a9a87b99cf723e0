/*
 * Checks the preferences screen: a stored ad choice is selected in its two-value list, and opening
 * the data address entry shows an edit dialog prefilled with Constant.DATA_ADDRESS.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import cn.brirovia.barcode.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    @Test
    public void showsTheAdChoiceWithTheStoredValueAndTheDataAddress() {
        // commit writes synchronously before the activity is built, so the list preference reads
        // "1" when the screen inflates.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ADMOB_AD_NON_PERSONALIZED", "1").commit();
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();

        ListPreference npa = (ListPreference) activity.findPreference("ADMOB_AD_NON_PERSONALIZED");
        assertEquals("1", npa.getValue());
        assertEquals(2, npa.getEntryValues().length);

        // opening the address shows the one uploads go to
        EditTextPreference address = (EditTextPreference) activity.findPreference(PreferencesActivity.KEY_DATA_ADDRESS);
        // The address preference is expected at row 1 of the screen's list. Clicking that row is
        // what opens its dialog.
        activity.getListView().performItemClick(null, 1, 1);
        assertTrue(address.getDialog().isShowing());
        assertEquals(Constant.DATA_ADDRESS, address.getEditText().getText().toString());
    }
}
