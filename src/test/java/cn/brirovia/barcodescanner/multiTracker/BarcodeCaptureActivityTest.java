/*
 * Robolectric tests of BarcodeCaptureActivity's multi-code tracking. Preview frames built by
 * TestCodes are pushed through the shadow camera, each decoded code is expected to get its own
 * BarcodeGraphic in the GraphicOverlay, and a tap inside a graphic's box is expected to start
 * BarcodeResultActivity with that code's text, type, format and time. open() reads private fields
 * by reflection, so it must run before feed or tap. scanAndTap is reused by
 * BarcodeResultActivityTest to get a result intent from a real scan.
 */
package cn.brirovia.barcodescanner.multiTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcodescanner.TestCodes;
import cn.brirovia.barcodescanner.multiTracker.ui.camera.CameraPreview;
import cn.brirovia.barcodescanner.multiTracker.ui.camera.GraphicOverlay;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest {
    /**
     * Package-visible so BarcodeResultActivityTest can reuse the same URL.
     */
    static final String URL = "http://example.com/page";
    static final String EAN = "4006381333931";

    private BarcodeCaptureActivity activity;
    private GraphicOverlay<BarcodeGraphic> overlay;
    private Camera camera;

    @SuppressWarnings("unchecked")
    private void open() throws Exception {
        activity = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup().get();
        // Runs work posted during setup, such as opening the camera, before the camera field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Field field = CameraPreview.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        // The camera is reached through private fields by name, so renaming mCameraPreview or
        // mCamera breaks these tests.
        camera = (Camera) field.get(field("mCameraPreview"));
        overlay = (GraphicOverlay<BarcodeGraphic>) field("mGraphicOverlay");
    }

    private Object field(String name) throws Exception {
        Field field = BarcodeCaptureActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private byte[] feed(String text) throws Exception {
        // The NV21 layout depends on the preview width and height, so the frame must be built at
        // the camera's own preview size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = TestCodes.nv21Frame(text, size.width, size.height);
        // Hands the frame to the preview callback that the activity registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        return frame;
    }

    /** A finger's tap at overlay coordinates, dispatched through the window. */
    private Intent tap(float x, float y) {
        int[] at = new int[2];
        // dispatchTouchEvent expects window coordinates, so the overlay's offset in the window is
        // added to the overlay-relative point.
        overlay.getLocationInWindow(at);
        // A down at 0 ms and an up at 10 ms at the same point make a short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scans text with the capture screen and taps it; the intent that opens its result. */
    static Intent scanAndTap(String text) throws Exception {
        // A fresh instance has its own fields, so this static helper works without the JUnit
        // runner setting anything up.
        BarcodeCaptureActivityTest test = new BarcodeCaptureActivityTest();
        test.open();
        test.feed(text);
        RectF box = test.overlay.getGraphics().get(0).getBoundingBox();
        return test.tap(box.centerX(), box.centerY());
    }

    @Test
    public void tappingEachTrackedCodeOpensItsOwnResult() throws Exception {
        open();
        // The overlay must be laid out, otherwise the tap positions computed from its size would
        // be meaningless.
        assertTrue(overlay.getWidth() > 0);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // For a 640 x 480 preview: min(320, 480) / 2 = 160, so a 160 x 160 QR code and a 160 x 80
        // EAN are each centred in a 320-pixel-wide half.
        int side = Math.min(size.width / 2, size.height) / 2;
        byte[] frame = TestCodes.nv21Frame(size.width, size.height,
                new QRCodeWriter().encode(URL, BarcodeFormat.QR_CODE, side, side),
                new EAN13Writer().encode(EAN, BarcodeFormat.EAN_13, side, side / 2));
        shadowOf(camera).invokePreviewCallback(frame);
        // The two codes in one frame give two separate graphics.
        assertEquals(2, overlay.getGraphics().size());

        // each code sits in the middle of its half of the frame
        float x = overlay.getWidth() / 4f;
        float y = overlay.getHeight() / 2f;
        // 3 * x is the centre of the right half, where the EAN sits; x alone, in the next tap, is
        // the centre of the left half, where the QR code sits.
        Intent intent = tap(3 * x, y);
        assertEquals(BarcodeResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(EAN, intent.getStringExtra("barcode"));
        assertEquals("PRODUCT", intent.getStringExtra("type"));
        assertEquals("EAN_13", intent.getStringExtra("format"));

        intent = tap(x, y);
        assertEquals(BarcodeResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URL, intent.getStringExtra("barcode"));
        assertEquals("URL", intent.getStringExtra("type"));
        assertEquals("QR_CODE", intent.getStringExtra("format"));
        // Only checks that a time was set, not its format.
        assertTrue(intent.getStringExtra("time").length() > 0);
        // The tap also fills static Constant fields: the code's raw value, the very same frame
        // array rather than a copy, and the preview size.
        assertEquals(URL, Constant.barcode.rawValue);
        assertSame(frame, Constant.imageData);
        assertEquals(size.width, Constant.previewWidth);
        assertEquals(size.height, Constant.previewHeight);
    }

    @Test
    public void oneGraphicPerCodeAndTapsBesideOrAfterItOpenNothing() throws Exception {
        open();
        feed(URL);
        // Feeding the same code twice updates its graphic instead of adding a second one.
        feed(URL);
        assertEquals(1, overlay.getGraphics().size());
        RectF box = overlay.getGraphics().get(0).getBoundingBox();
        // A point 5 pixels past the box's bottom-right corner misses the graphic, so nothing
        // starts.
        assertNull(tap(box.right + 5, box.bottom + 5));

        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame with no code removes the tracked graphic.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(overlay.getGraphics().isEmpty());
        // Tapping where the removed box used to be also starts nothing.
        assertNull(tap(box.centerX(), box.centerY()));
    }
}
