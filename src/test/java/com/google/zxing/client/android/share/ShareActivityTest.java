/*
 * Tests ShareActivity. Each of its four buttons starts its form for a result. A "url" extra
 * returned by a form is encoded into the QR image in share_qrcode, which the test decodes back to
 * the same text. An empty returned text gives the encode-failure toast instead.
 */
package com.google.zxing.client.android.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.TestCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void eachButtonOpensItsFormAndTheReturnedTextIsShownAsQrCode() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        int[] buttons = { R.id.share_sms_button, R.id.share_event_button, R.id.share_email_button, R.id.share_app_button };
        Class<?>[] forms = { ShareSMS.class, ShareSchedule.class, ShareEmail.class, AppPickerActivity.class };
        // Keeps the last started request, the app picker, so the result below is delivered as the
        // answer to that request.
        Intent started = null;
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            started = shadowOf(share).getNextStartedActivityForResult().intent;
            assertEquals(forms[i].getName(), started.getComponent().getClassName());
        }

        // The forms hand their text back under the "url" extra, and any RESULT_OK with that extra
        // is encoded.
        shadowOf(share).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("url", "market://search?q=pname:a.b"));
        shadowOf(Looper.getMainLooper()).idle();

        ImageView qr = share.findViewById(R.id.share_qrcode);
        // Decoding the displayed bitmap proves the image holds exactly the returned text, not
        // merely that some image was set.
        assertEquals("market://search?q=pname:a.b", TestCodes.decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void emptyTextShowsEncodeFailure() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.share_sms_button).performClick();
        Intent started = shadowOf(share).getNextStartedActivityForResult().intent;

        // An empty string, not a missing extra, is what leads to the failure toast checked below.
        shadowOf(share).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("url", ""));

        assertEquals(share.getString(R.string.msg_encode_barcode_failed), ShadowToast.getTextOfLatestToast());
    }
}
