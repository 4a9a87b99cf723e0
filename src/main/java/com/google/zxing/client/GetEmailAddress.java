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
	public String[] getEmailadd() {
		Cursor cur = activity.managedQuery(Contacts.ContactMethods.CONTENT_EMAIL_URI,
				null, null, null, null);
		// The array is sized from the cursor's row count, so each row fills exactly one slot, in
		// cursor order.
		String[] s = new String[cur.getCount()];
		int i = 0;
		while (cur.moveToNext()) {
			int index = cur.getColumnIndex(Contacts.ContactMethods.DATA);
			String emailaddress = cur.getString(index);
			s[i] = emailaddress;
			i++;
		}
		return s;
	}
}
