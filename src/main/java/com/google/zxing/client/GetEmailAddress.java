/*
 * Reads every email entry from the contacts provider through the activity's managed cursor and
 * returns each row's DATA value as a string array.
 */
package com.google.zxing.client;

import android.app.Activity;
import android.database.Cursor;
import android.provider.Contacts;

public class GetEmailAddress {

	Activity activity;
	public GetEmailAddress(Activity activity)
	{
		this.activity = activity;
	}
	public String[] getEmailAddresses() {
		Cursor cur = activity.managedQuery(Contacts.ContactMethods.CONTENT_EMAIL_URI,
				null, null, null, null);
		// The array is sized from the cursor's row count, and each row fills the next slot in
		// cursor order.
		String[] addresses = new String[cur.getCount()];
		int i = 0;
		while (cur.moveToNext()) {
			int index = cur.getColumnIndex(Contacts.ContactMethods.DATA);
			addresses[i] = cur.getString(index);
			i++;
		}
		return addresses;
	}
}
