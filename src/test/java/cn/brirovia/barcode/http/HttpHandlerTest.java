/*
 * Robolectric tests for HttpHandler and its copy in the cn.velmera package, run against a local
 * DataServer on a free port. Each request gets its own Reply, which records what the callbacks
 * deliver and whether they ran on the main looper. await pumps the main looper until one answer
 * arrives. A successful response arrives as the body string, and any other status or failure
 * arrives as an int code. setUp adds a /method route that echoes the HTTP method, so the tests can
 * check which method was sent.
 */
package cn.brirovia.barcode.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.brirovia.server.DataServer;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
    private HttpServer server;
    private String base;

    /** What one request delivered, and on which thread, for both copies of the handler. */
    static class Reply implements HttpHandlerCallback, cn.velmera.barcode.http.HttpHandlerCallback {
        final List<Object> answers = new ArrayList<>();
        /**
         * Starts true and is ANDed on every delivery, so a single delivery off the main thread
         * keeps it false.
         */
        boolean onMainThread = true;

        @Override
        public void serverResponse(byte[] bytes) {
            // The body is decoded as UTF-8, while an error arrives as an Integer, so await can
            // return either type.
            record(new String(bytes, StandardCharsets.UTF_8));
        }

        @Override
        public void serverResponseError(int code) {
            record(code);
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        private void record(Object answer) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            answers.add(answer);
        }

        /**
         * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so
         * posted callbacks can run. The final idle lets any second delivery land before the test
         * asserts there was exactly one.
         */
        Object await() throws InterruptedException {
            for (int i = 0; i < 200 && answers.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, answers.size());
            assertTrue(onMainThread);
            return answers.get(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system pick a free port, and base is built from the port actually
        // bound.
        server = DataServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/method", exchange -> {
            byte[] method = exchange.getRequestMethod().getBytes(StandardCharsets.UTF_8);
            // Declares exactly the body length before writing, and close ends the exchange.
            exchange.sendResponseHeaders(200, method.length);
            exchange.getResponseBody().write(method);
            exchange.close();
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void okDeliversTheBodyAndOtherStatusesAndFailuresTheirCode() throws Exception {
        Reply ok = new Reply();
        // /bcs_api is not added in setUp, so its answer containing "status":"ok" comes from
        // DataServer itself.
        new HttpHandler().post(base + "/bcs_api", "{\"barcode\":\"1\"}", ok);
        assertTrue(((String) ok.await()).contains("\"status\":\"ok\""));

        Reply missing = new Reply();
        new HttpHandler().get(base + "/missing", missing);
        assertEquals(404, missing.await());

        Reply method = new Reply();
        new HttpHandler().get(base + "/method", method);
        assertEquals("GET", method.await());

        // Binding a ServerSocket to port 0 and closing it right away yields a port with no
        // listener, so the connection is refused. The test expects that failure to be reported as
        // code 123.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Reply refused = new Reply();
        new HttpHandler().getPuzzleBoxImage("http://127.0.0.1:" + closedPort + "/box.png", refused);
        assertEquals(123, refused.await());
    }

    @Test
    public void velmeraCopyDeliversTheBodyAfterReleasingTheConnection() throws Exception {
        Reply ok = new Reply();
        new cn.velmera.barcode.http.HttpHandler().get(base + "/bcs_api", ok);
        assertTrue(((String) ok.await()).contains("\"status\":\"ok\""));

        Reply missing = new Reply();
        new cn.velmera.barcode.http.HttpHandler().get(base + "/missing", missing);
        assertEquals(404, missing.await());

        // a request nobody waits for is answered too, and delivers to nobody
        new cn.velmera.barcode.http.HttpHandler().get(base + "/bcs_api", null);
        Reply method = new Reply();
        new cn.velmera.barcode.http.HttpHandler().get(base + "/method", method);
        assertEquals("GET", method.await());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
