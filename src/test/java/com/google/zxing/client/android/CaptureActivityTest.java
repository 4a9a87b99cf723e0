/*
 * Tests CaptureActivity's single-scan flow. A frame with no code starts nothing, while a frame
 * with a QR code is expected to start ShowResultActivity with the frame as bytes in the "bitmap"
 * extra and finish the capture screen. It is also expected to add a history entry and write a PNG
 * under BarcodeScanner/History named after the entry's timestamp. ShowResultActivity built from
 * that intent then shows the scanned URL.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import cn.brirovia.barcode.util.BitmapToBytes;
import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.ShowResultActivity;
import cn.brirovia.barcodescanner.TestCodes;
import cn.brirovia.barcodescanner.multiTracker.ui.camera.CameraPreview;

import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void qrFrameIsStoredAndShownOnTheResultScreen() throws Exception {
        String url = "http://example.com/scan";
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Reaches the camera through two private fields by name, the preview in the activity and
        // the camera in the preview.
        Field preview = CaptureActivity.class.getDeclaredField("cameraPreview");
        preview.setAccessible(true);
        Field field = CameraPreview.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(preview.get(activity));
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame with no code in it must not start the result screen.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(camera).invokePreviewCallback(TestCodes.nv21Frame(url, size.width, size.height));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResultActivity.class.getName(), next.getComponent().getClassName());
        // BitmapToBytes.getBitmap turns the extra's bytes back into a bitmap that must still
        // decode to the URL.
        assertEquals(url, TestCodes.decode(BitmapToBytes.getBitmap(next.getByteArrayExtra("bitmap"))));
        assertTrue(activity.isFinishing());

        List<Result> history = new HistoryManager(activity).getItems();
        assertEquals(url, history.get(0).getText());
        // The file name keeps the timestamp's digits but replaces the last three with 000; for
        // example 1700000123456 gives 1700000123000.png.
        String time = String.valueOf(history.get(0).getTimestamp());
        File image = new File(Environment.getExternalStorageDirectory(),
                "BarcodeScanner/History/" + time.substring(0, time.length() - 3) + "000.png");
        assertTrue(image.exists());

        // Built from the same intent the capture screen started, so it sees the result exactly as
        // it was passed on.
        ShowResultActivity result = Robolectric.buildActivity(ShowResultActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, ((TextView) result.findViewById(R.id.code_content)).getText().toString());
    }
}
