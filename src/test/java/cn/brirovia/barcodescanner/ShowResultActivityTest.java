/*
 * Robolectric tests that put a decoded ZXing Result into the static ResultBean, launch
 * ShowResultActivity and check what it displays for product, URL, contact and plain-text results.
 * Each test checks the text fields, how many action buttons are visible and the intent the first
 * button starts. The product test also starts a local DataServer and points the data-address
 * preference at it, expecting the scanned barcode to arrive there as JSON. tearDown clears
 * ResultBean and stops any server, so the next test starts with no result and no bound port.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.server.DataServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.PreferencesActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowResultActivityTest {
    /**
     * Set only by the product test; it stays null in the others, which is why tearDown checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // ResultBean is static, so a result left behind here would be picked up by the next test's
        // activity.
        ResultBean.setResult(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private ShowResultActivity show(String text, BarcodeFormat format) {
        // The activity reads the result from ResultBean during setup, so it must be stored before
        // buildActivity; the Result carries only text and format, with no raw bytes or points.
        ResultBean.setResult(new Result(text, null, null, format));
        ShowResultActivity activity = Robolectric.buildActivity(ShowResultActivity.class).setup().get();
        // Runs work the activity posted to the main looper during setup, so the views are filled
        // in before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView button(ShowResultActivity activity, int index) {
        // Buttons are found by their position among the children of result_button_view, with index
        // 0 as the first child.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.result_button_view)).getChildAt(index);
    }

    private static int shownButtons(ShowResultActivity activity) {
        int shown = 0;
        // Counts only the first four children; for example a URL result is expected to show three
        // of them.
        for (int i = 0; i < 4; i++) {
            shown += button(activity, i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private static Intent press(ShowResultActivity activity, int index) {
        button(activity, index).performClick();
        // Takes the oldest started intent not yet consumed, so each press normally returns the
        // intent from that click.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void productScanPostsTheBarcodeToTheDataServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the data
        // address.
        server = DataServer.start(0);
        // commit writes the preference synchronously, so the address is in place before the
        // activity starts and sends its post.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PreferencesActivity.KEY_DATA_ADDRESS,
                        "http://127.0.0.1:" + server.getAddress().getPort() + "/bcs_api")
                .commit();
        List<String> received = DataServer.received();
        // New posts land after index before, so entries from earlier tests do not affect the
        // check.
        int before = received.size();

        ShowResultActivity activity = show("5901234123457", BarcodeFormat.EAN_13);
        // The post is sent off the main thread; this polls every 50 ms for up to 200 rounds (10 s)
        // and stops as soon as the list grows.
        for (int i = 0; i < 200 && received.size() == before; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5901234123457", new JSONObject(received.get(before)).getString("barcode"));
        // The displayed format and type text begin with a tab character.
        assertEquals("\tEAN_13", ((TextView) activity.findViewById(R.id.codeformat_content)).getText().toString());
        assertEquals("\tPRODUCT", ((TextView) activity.findViewById(R.id.codetype_content)).getText().toString());
        assertEquals(1, shownButtons(activity));
        // A product shows only one button, and it opens a product search URL with the barcode as
        // the q parameter.
        assertEquals(Uri.parse("http://www.google.com/m/products?q=5901234123457"), press(activity, 0).getData());
    }

    @Test
    public void noResultClosesAndNoImageShowsTheLauncherIcon() {
        ResultBean.setResult(null);
        // With no result in ResultBean, the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(ShowResultActivity.class).setup().get().isFinishing());

        ImageView image = (ImageView) show("hello world", BarcodeFormat.QR_CODE).findViewById(R.id.showresult_codeimage);
        // A QR result with no image falls back to launcher_icon, identified through the drawable's
        // resource id.
        assertEquals(R.drawable.launcher_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void urlResultOpensTheUrl() {
        ShowResultActivity activity = show("http://example.com/page", BarcodeFormat.QR_CODE);

        // A URL shows three buttons, and the first opens the address itself with ACTION_VIEW.
        assertEquals(3, shownButtons(activity));
        Intent intent = press(activity, 0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://example.com/page"), intent.getData());
    }

    @Test
    public void buttonsFollowTheResultType() {
        // A MECARD contact shows two buttons; the N field's two comma-separated parts are expected
        // back in swapped order in the NAME extra.
        ShowResultActivity contact = show("MECARD:N:Doe,John;TEL:5551234;EMAIL:john@example.com;;",
                BarcodeFormat.QR_CODE);
        assertEquals(2, shownButtons(contact));
        Intent insert = press(contact, 0);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
        assertEquals("John Doe", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5551234", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("john@example.com", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // Plain text shows three buttons, and the first starts a web search with the whole text as
        // the query.
        ShowResultActivity text = show("hello world", BarcodeFormat.QR_CODE);
        assertEquals(3, shownButtons(text));
        Intent search = press(text, 0);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("hello world", search.getStringExtra(SearchManager.QUERY));
    }
}
