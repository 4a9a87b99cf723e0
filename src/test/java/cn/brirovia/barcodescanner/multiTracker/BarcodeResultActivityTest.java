/*
 * Robolectric tests of BarcodeResultActivity, driven by intents from
 * BarcodeCaptureActivityTest.scanAndTap so that the extras and the static Constant frame data come
 * from a real scan. show() waits for the progress layout to be hidden before anything is checked.
 * The tests cover the text fields, the rotated frame image, the history entry and the three action
 * buttons for URL, contact, email and phone results, and both ways of closing the screen.
 */
package cn.brirovia.barcodescanner.multiTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.TestCodes;

import com.google.zxing.client.android.history.HistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeResultActivityTest {
    private static final String URL = BarcodeCaptureActivityTest.URL;

    private static BarcodeResultActivity show(Intent intent) throws Exception {
        // The scan intent is passed in, so the activity reads the same extras that the tap
        // produced.
        BarcodeResultActivity activity = Robolectric.buildActivity(BarcodeResultActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressLayout);
        // Loading finishes off the main thread; this idles the main looper and polls every 50 ms
        // for up to 10 s until progressLayout is GONE.
        for (int i = 0; i < 200 && progress.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs any updates posted just as the progress layout was hidden.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(BarcodeResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent started by this click, or null when the click starts nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void urlScanShowsFrameKeepsHistoryAndSharesIt() throws Exception {
        BarcodeResultActivity activity = show(BarcodeCaptureActivityTest.scanAndTap(URL));

        assertEquals(View.GONE, activity.findViewById(R.id.progressLayout).getVisibility());
        assertEquals(URL, ((TextView) activity.findViewById(R.id.code_content)).getText().toString());
        assertEquals("URL", ((TextView) activity.findViewById(R.id.codetype_content)).getText().toString());
        assertEquals("QR_CODE", ((TextView) activity.findViewById(R.id.codeformat_content)).getText().toString());
        // The frame is shown from the Constant data saved at the tap, not from an intent extra.
        Bitmap image = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.showresult_codeimage)).getDrawable()).getBitmap();
        // Width and height are swapped against the preview size, so the frame is shown turned a
        // quarter turn, and the code still decodes.
        assertEquals(Constant.previewHeight, image.getWidth());
        assertEquals(Constant.previewWidth, image.getHeight());
        assertEquals(URL, TestCodes.decode(image));
        // Opening the result is expected to save the scan in HistoryManager, with the URL as item
        // 0.
        assertEquals(URL, new HistoryManager(activity).getItems().get(0).getText());

        // For a URL, button1 opens it, button2 starts an empty mailto with the URL as text, and
        // button3 an empty smsto with the URL as sms_body.
        Intent view = click(activity, R.id.button1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        Intent mail = click(activity, R.id.button2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(URL, mail.getStringExtra(Intent.EXTRA_TEXT));
        Intent sms = click(activity, R.id.button3);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(URL, sms.getStringExtra("sms_body"));
    }

    @Test
    public void contactScanAddsTheContactAndBackCloses() throws Exception {
        // A MECARD is classed as CONTACT_INFO before the result screen is even built.
        Intent scan = BarcodeCaptureActivityTest.scanAndTap("MECARD:N:Smith,John;TEL:123456;EMAIL:j@example.com;;");
        assertEquals("CONTACT_INFO", scan.getStringExtra("type"));
        BarcodeResultActivity activity = show(scan);

        // For a contact, button1 inserts it with name, phone and email, button2 dials the phone
        // number, and button3 is hidden.
        Intent insert = click(activity, R.id.button1);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
        assertEquals("John Smith", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("123456", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("j@example.com", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals("tel:123456", click(activity, R.id.button2).getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.button3).getVisibility());

        // The back view finishes the activity; a second instance checks that the back key does the
        // same.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        BarcodeResultActivity other = show(scan);
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());

        // A mailto link is classed as EMAIL, and button1 adds a contact holding only that address.
        Intent mail = BarcodeCaptureActivityTest.scanAndTap("mailto:ada@example.co.uk");
        assertEquals("EMAIL", mail.getStringExtra("type"));
        assertEquals("ada@example.co.uk", click(show(mail), R.id.button1).getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // A TEL code is classed as PHONE; the leading plus sign is kept in both the contact extra
        // and the dial URI.
        Intent tel = BarcodeCaptureActivityTest.scanAndTap("TEL:+15551234567");
        assertEquals("PHONE", tel.getStringExtra("type"));
        BarcodeResultActivity phone = show(tel);
        assertEquals("+15551234567", click(phone, R.id.button1).getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("tel:+15551234567", click(phone, R.id.button2).getDataString());
    }
}
