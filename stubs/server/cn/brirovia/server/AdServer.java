// Stand-in for the ad server (ads.example): json.php and json_camera.php answer one ad as
// [{"image","url","wait"}], and the image is a PNG it draws itself. The app asks ads.example on port 80,
// so map that name to this machine (for a JVM: -Djdk.net.hosts.file=FILE with "127.0.0.1 ads.example").
// Run: java stubs/server/cn/brirovia/server/AdServer.java PORT [CLICK_URL]
package cn.brirovia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class AdServer {
    public static HttpServer start(int port, String clickUrl) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/json.php", exchange -> answerAd(exchange, clickUrl));
        server.createContext("/json_camera.php", exchange -> answerAd(exchange, clickUrl));
        server.createContext("/ad.png", exchange -> {
            exchange.getRequestBody().readAllBytes();
            reply(exchange, "image/png", drawAd());
        });
        server.start();
        return server;
    }

    private static void answerAd(HttpExchange exchange, String clickUrl) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String image = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ad.png";
        String json = "[{\"image\":\"" + image + "\",\"url\":\"" + clickUrl + "\",\"wait\":15000}]";
        reply(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] drawAd() throws IOException {
        BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRect(0, 0, 320, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String clickUrl = args.length > 1 ? args[1] : "http://ads.example/click";
        HttpServer server = start(Integer.parseInt(args[0]), clickUrl);
        System.out.println("ad server on port " + server.getAddress().getPort());
    }
}
