// Stand-in for the data server (bcs_api): takes the JSON each product scan posts, keeps it and answers.
// Run: java stubs/server/cn/brirovia/server/DataServer.java PORT, then set the app's data server address to
// http://<this machine>:PORT/bcs_api.
package cn.brirovia.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataServer {
    private static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/bcs_api", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            RECEIVED.add(body);
            System.out.println("bcs_api: " + body);
            byte[] reply = ("{\"status\":\"ok\",\"received\":" + RECEIVED.size() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    public static List<String> received() {
        return RECEIVED;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("data server on port " + server.getAddress().getPort());
    }
}
