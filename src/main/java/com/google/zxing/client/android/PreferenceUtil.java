/*
 * Stores and reads one boolean flag in a shared-preferences file of its own, opened with mode 0,
 * which is private to the app.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

	private Context context;
	private static final String NOTIPKEY = "NOTIPKEY";
	private static final String NOTIPVALUE = "NOTIPVALUE";

	public PreferenceUtil(Context context) {
		this.context = context;
	}

	public boolean getnotip() {
		SharedPreferences settings = context.getSharedPreferences(NOTIPKEY, 0);
		// A flag that has never been stored reads as false.
		Boolean noTip = settings.getBoolean(NOTIPVALUE, false);
		return noTip;
	}

	public void setnotip(boolean noTip) {
		SharedPreferences settings = context.getSharedPreferences(NOTIPKEY, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(NOTIPVALUE, noTip);
		// commit writes synchronously, so a getnotip call made right after returns the new value.
		editor.commit();
	}
}
