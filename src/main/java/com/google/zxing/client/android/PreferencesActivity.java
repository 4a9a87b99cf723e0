package com.google.zxing.client.android;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcodescanner.R;

/**
 * The settings: personalised ads (ADMOB_AD_NON_PERSONALIZED) and the data server address.
 */
public final class PreferencesActivity extends PreferenceActivity {

	public static final String KEY_DATA_ADDRESS = "DATA_ADDRESS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// the data server address in use until it is changed
		EditTextPreference address = (EditTextPreference) findPreference(KEY_DATA_ADDRESS);
		if (address.getText() == null) {
			address.setText(Constant.DATA_ADDRESS);
		}
	}
}
