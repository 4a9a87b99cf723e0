/*
 * Robolectric tests for UrlDecodeActivity, which takes a URL from its input, downloads it and
 * decodes a barcode from the image. setUp serves a QR PNG, a blank white PNG and an HTML page from
 * a local HttpServer, then builds the activity. decode() types a URL, presses the decode button
 * and waits for a toast or a started activity. A readable image is expected to start
 * ShowResultActivity with ResultBean set and the image in the "bitmap" extra, while each bad input
 * is expected to show its own toast and start nothing.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import cn.brirovia.barcode.bean.ResultBean;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrlDecodeActivityTest {

    private static final String TEXT = "http://example.com/item/42";
    private HttpServer server;
    private String base;
    private UrlDecodeActivity activity;

    @Before
    public void setUp() throws Exception {
        // A 300 x 300 plain white image holds no barcode, so it makes a download that succeeds but
        // fails to decode.
        Bitmap white = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        // narrower than the screen's minimum width, so it is enlarged before decoding
        serve("/qr.png", png(TestCodes.qrBitmap(TEXT, 150)));
        serve("/white.png", png(white));
        serve("/page.html", "<html><body>no image</body></html>".getBytes("UTF-8"));
        // serve() creates the server lazily on its first call, so every context must be registered
        // before start.
        server.start();
        // The real port is known only after binding to port 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(UrlDecodeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Binds to loopback on a free port the first time it runs; each path then answers 200 with the
     * fixed body and its exact length.
     */
    private void serve(String path, byte[] body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String decode(String url, boolean waitForThread) throws Exception {
        // Clears earlier toasts, so the returned text belongs to this call only.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.url_decode_input)).setText(url);
        activity.findViewById(R.id.url_decodebutton).performClick();
        // When waitForThread is false it idles once and stops, which covers inputs rejected on the
        // main thread; otherwise it polls every 50 ms for up to 10 s until a toast appears or an
        // activity starts.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!waitForThread || ShadowToast.shownToastCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null) {
                break;
            }
            Thread.sleep(50);
        }
        // Null when no toast was shown, as in the success case.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void qrImageAtUrlOpensItsResult() throws Exception {
        decode(base + "/qr.png", true);
        // The toast text is ignored here; success is judged by the started intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TEXT, ResultBean.getResult().getText());
        byte[] image = intent.getByteArrayExtra("bitmap");
        // The bytes in the "bitmap" extra still decode to TEXT after the image has been enlarged.
        assertEquals(TEXT, TestCodes.decode(BitmapFactory.decodeByteArray(image, 0, image.length)));
    }

    @Test
    public void badInputsAndImagesToastTheirReason() throws Exception {
        int closed;
        // Binds a free port and closes it at once, so nothing is listening there when the download
        // is tried.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Empty text and text without a link are rejected before any download, so no wait is
        // needed.
        assertEquals(activity.getString(R.string.empty_url), decode("", false));
        assertEquals(activity.getString(R.string.not_url), decode("no link here", false));
        assertEquals(activity.getString(R.string.getfailure), decode("http://127.0.0.1:" + closed + "/qr.png", true));
        // The HTML page downloads but is not an image, and is expected to give the same message as
        // a refused connection.
        assertEquals(activity.getString(R.string.getfailure), decode(base + "/page.html", true));
        // A valid image with no code in it gets its own decode-failure message.
        assertEquals(activity.getString(R.string.msg_encode_barcode_failed), decode(base + "/white.png", true));
        // None of the five inputs started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
