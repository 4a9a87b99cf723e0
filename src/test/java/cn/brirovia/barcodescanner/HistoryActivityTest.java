/*
 * Tests HistoryActivity against history written through HistoryManager plus an image file in
 * external storage. openWithScans stores three scans and saves a QR image for the newest one under
 * its timestamp rounded down to the whole second, then opens the activity. choose clicks a row and
 * then an entry in the action dialog's list. The tests use action 0 to view, 1 to copy and 2 to
 * delete. They check row order, the date column, the view intent and its image, copy, delete,
 * clear all and the empty screen.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.barcodescanner.multiTracker.BarcodeCaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Both timestamps carry milliseconds, so any rounding in the image file name shows up in the
     * tests.
     */
    private static final long OLD = 1_600_000_000_123L;
    private static final long NEW = 1_600_000_100_456L;
    private final File dir = new File(Environment.getExternalStorageDirectory(), "BarcodeScanner/History");

    private HistoryActivity openWithScans() throws Exception {
        HistoryManager manager = new HistoryManager(Robolectric.buildActivity(Activity.class).create().get());
        // The two "older" scans share their text and lie 5000 ms apart, yet the list still shows
        // three rows.
        manager.addHistoryItem(new Result("older", null, null, BarcodeFormat.QR_CODE, OLD - 5000));
        manager.addHistoryItem(new Result("older", null, null, BarcodeFormat.QR_CODE, OLD));
        manager.addHistoryItem(new Result("newest", null, null, BarcodeFormat.QR_CODE, NEW));
        dir.mkdirs();
        // The file is named from NEW cut to whole seconds. For example, 1_600_000_100_456 / 1000 *
        // 1000 gives 1600000100000.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, NEW / 1000 * 1000 + ".png"))) {
            TestCodes.qrBitmap("newest", 120).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.history_listView);
    }

    @SuppressWarnings("unchecked")
    private String row(Activity activity, int position, String key) {
        // Each adapter item is a map holding "code" and "date" strings.
        return ((Map<String, String>) list(activity).getAdapter().getItem(position)).get(key);
    }

    private void choose(HistoryActivity activity, int position, int action) {
        // A null view is passed, and the position doubles as the row id.
        list(activity).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        ListView actions = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        actions.performItemClick(null, action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scansListNewestFirstAndViewOpensTheResultWithItsImage() throws Exception {
        HistoryActivity activity = openWithScans();
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("newest", row(activity, 0, "code"));
        // The date column uses the default SimpleDateFormat pattern.
        assertEquals(new SimpleDateFormat().format(new Date(NEW)), row(activity, 0, "date"));
        assertEquals("older", row(activity, 1, "code"));

        choose(activity, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResultActivity.class.getName(), intent.getComponent().getClassName());
        // View leaves the result in the static ResultBean and passes the image bytes as the
        // "bitmap" extra. Decoding those bytes proves the saved QR image was found.
        assertEquals("newest", ResultBean.getResult().getText());
        assertEquals(NEW, ResultBean.getResult().getTimestamp());
        byte[] image = intent.getByteArrayExtra("bitmap");
        assertEquals("newest", TestCodes.decode(BitmapFactory.decodeByteArray(image, 0, image.length)));
    }

    @Test
    public void copyDeleteAndClear() throws Exception {
        HistoryActivity activity = openWithScans();
        choose(activity, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("older", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 1 leaves only "newest", so both "older" scans are removed together.
        choose(activity, 1, 2);
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("newest", row(activity, 0, "code"));

        // Clear asks for confirmation first. Confirming empties the list, the stored history and
        // the image folder, and hides the clear button.
        activity.findViewById(R.id.delhis).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(0, new HistoryManager(activity).getItems().size());
        assertEquals(0, dir.listFiles().length);
        assertEquals(View.GONE, activity.findViewById(R.id.delhis).getVisibility());
    }

    @Test
    public void emptyHistoryOffersTheScanner() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // An empty history must show the hisEmpty toast and a visible button that starts
        // BarcodeCaptureActivity.
        assertEquals(activity.getString(R.string.hisEmpty), ShadowToast.getTextOfLatestToast());
        View scan = activity.findViewById(R.id.history_btn);
        assertTrue(scan.isShown());
        scan.performClick();
        assertEquals(BarcodeCaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
