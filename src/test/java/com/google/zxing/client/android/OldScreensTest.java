/*
 * Robolectric tests that drive the older screens: the main tab host, the scan menu, manual code
 * entry, and the history list with its detail, delete and clear actions. Each test builds an
 * activity, clicks its views, and drains the main looper with idle(). It then checks what
 * Robolectric's shadows recorded: started intents, toasts and alert dialogs. The history test
 * seeds three entries through a HistoryManager on a plain activity and writes a PNG under external
 * storage before the history screen is built, so that screen finds the data when it is created.
 * chooseAction opens a row's action dialog and picks one entry from it.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brirovia.barcodescanner.MainActivityGroupTest;
import cn.brirovia.barcodescanner.MainTabActivityTest;
import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.TestCodes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.client.android.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * The seeded history entry and the QR image written for it both use this text, so the detail
     * screen can be checked against one value.
     */
    private static final String URL = "http://example.com/a";

    /**
     * Runs every task queued on the main looper, so work posted by a click (dialogs, toasts,
     * started screens) has happened before the next assertion reads it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainTabShowsScanThenCreateTab() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        // The tab host embeds its screens through a LocalActivityManager, so the current tab's
        // activity is read from that manager rather than from the host.
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Scanactivity);
        assertTrue(tabs.getTabHost().getCurrentView().findViewById(R.id.start_scan).isShown());

        // While the scan tab is current, the first tab shows scantab2 and the second createtab1.
        // After switching tabs, the two icons swap to scantab1 and createtab2.
        MainTabActivityTest.assertIcons(tabs.getTabHost(), R.drawable.scantab2, R.drawable.createtab1);

        tabs.getTabHost().setCurrentTab(1);
        idle();
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof ShareActivity);
        MainTabActivityTest.assertIcons(tabs.getTabHost(), R.drawable.scantab1, R.drawable.createtab2);
        MainActivityGroupTest.assertMenuIntents(tabs, 2, 3);
    }

    @Test
    public void scanMenuButtonsOpenTheirScreens() {
        Scanactivity scan = Robolectric.buildActivity(Scanactivity.class).setup().get();
        // The two arrays are parallel: button i must start screens[i]. getNextStartedActivity
        // consumes started intents in order, so each pass reads the intent its own click produced.
        int[] buttons = { R.id.start_scan, R.id.input, R.id.scan_history };
        Class<?>[] screens = { CaptureActivity.class, InputCode.class, HistoryActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            scan.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(screens[i].getName(),
                    shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void inputCodeWarnsWhenEmptyElseSearchesProducts() {
        InputCode input = Robolectric.buildActivity(InputCode.class).setup().get();
        // Clicking with the field still empty must only toast the wart string and start nothing.
        input.findViewById(R.id.inputOK).performClick();
        idle();
        assertEquals(input.getString(R.string.wart), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        ((EditText) input.findViewById(R.id.ipcode)).setText("9780201379624");
        input.findViewById(R.id.inputOK).performClick();
        idle();
        Intent search = shadowOf(input).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The typed code goes verbatim into the q parameter of the product search, followed by the
        // fixed source parameter.
        assertEquals("http://www.google.com/m/products?q=9780201379624&source=zxing",
                search.getDataString());
    }

    @Test
    public void historyViewsDeletesAndClears() throws Exception {
        // The image file below is named after this time rounded down to whole seconds
        // (1300000123456 becomes 1300000123000). The test relies on that name to get a drawable
        // into the detail screen's imgv.
        long urlTime = 1300000123456L;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryManager manager = new HistoryManager(host);
        // The two "note" entries share their text but differ in time. The list still shows all
        // three entries, and the URL entry sits in the middle, so it is row 1 whichever way the
        // list is sorted.
        manager.addHistoryItem(new Result("note", null, null, BarcodeFormat.QR_CODE, 1000000L));
        manager.addHistoryItem(new Result(URL, null, null, BarcodeFormat.QR_CODE, urlTime));
        manager.addHistoryItem(new Result("note", null, null, BarcodeFormat.QR_CODE, urlTime + 5000));
        File image = new File(Environment.getExternalStorageDirectory(), "BarcodeScanner/History/1300000123000.png");
        // Creates the BarcodeScanner/History folders first, since the opened stream fails when the
        // parent directory is missing.
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 100-pixel QR code of URL as a PNG, so the detail screen gets a
            // decodable image.
            TestCodes.qrBitmap(URL, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Built after the seeding, so its list is expected to load the three entries written
        // through the other activity's HistoryManager.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.history_listView);
        assertEquals(3, list.getAdapter().getCount());
        // Action 0 on row 1 must start ViewHistory with that row's index as the "position" extra.
        chooseAction(list, 1, 0);
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals(ViewHistory.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("position", -1));

        // Built from the very intent the list started, so the detail screen resolves the same
        // position.
        ViewHistory detail = Robolectric.buildActivity(ViewHistory.class, view).setup().get();
        assertEquals(URL, ((TextView) detail.findViewById(R.id.code)).getText().toString());
        String info = ((TextView) detail.findViewById(R.id.codedetail)).getText().toString();
        // The info text is passed as the assertion message so a failure shows what was rendered.
        // It must name the format (QR_CODE) and the parsed result type (URI).
        assertTrue(info, info.contains(":QR_CODE\n\n") && info.contains(":URI\n\n"));
        assertNotNull(((ImageView) detail.findViewById(R.id.imgv)).getDrawable());
        ViewGroup buttons = (ViewGroup) detail.findViewById(R.id.result_button_view);
        // For a URI result the first three action buttons show and the fourth is hidden. The first
        // button opens the URL itself.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, buttons.getChildAt(i).getVisibility());
        }
        assertEquals(View.GONE, buttons.getChildAt(3).getVisibility());
        buttons.getChildAt(0).performClick();
        assertEquals(URL, shadowOf(detail).getNextStartedActivity().getDataString());

        // Row 0 is a "note" entry, and action 1 there makes the count fall from 3 to 1. Both the
        // list and the manager's stored items reflect this, so the action removes more than the
        // one clicked row.
        chooseAction(list, 0, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, manager.getItems().size());

        // Clearing takes effect only once the confirmation dialog's positive button is clicked. It
        // then empties the list and the stored items, deletes the saved image, and hides the clear
        // button.
        history.findViewById(R.id.delhis).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, manager.getItems().size());
        assertFalse(image.exists());
        assertEquals(View.GONE, history.findViewById(R.id.delhis).getVisibility());
    }

    /**
     * Clicks a list row and expects an AlertDialog whose view is a ListView of actions. It then
     * clicks the action at the given index, idling after each click so the dialog and its result
     * exist before they are read.
     */
    private static void chooseAction(ListView list, int row, int action) {
        list.performItemClick(null, row, row);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView actions = (ListView) shadowOf(dialog).getView();
        actions.performItemClick(null, action, action);
        idle();
    }
}
