package cn.brirovia.barcode.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the contacts as "number\nname" entries.
 */
public class GetContacts {

    public List<String> number = new ArrayList<String>();
    private Context context;

    public GetContacts(Context context) {
        this.context = context;
    }

    public void getCts() {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME },
                null, null, null);
        // No contacts provider gives no cursor, and so no entries.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            number.add(cursor.getString(0) + "\n" + cursor.getString(1));
        }
        cursor.close();
    }
}
