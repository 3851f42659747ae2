package switchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad switch server (not the real one): answers GET ?openId=X with that slot's
 * switch data from stubs/switch-slots.json, and 404 for an unknown openId. Tests and the Launch
 * example start it on the port of the WD_SWITCH_URL setting.
 */
public class SwitchServer {

    public static HttpServer start(int port) throws IOException, JSONException {
        final JSONObject slots = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/switch-slots.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String openId = openId(exchange.getRequestURI());
                JSONObject slot = openId == null ? null : slots.optJSONObject(openId);
                byte[] body = (slot == null ? "{\"error\":\"unknown openId\"}" : slot.toString())
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(slot == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static String openId(URI uri) {
        String query = uri.getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("openId=")) {
                    return pair.substring("openId=".length());
                }
            }
        }
        return null;
    }
}
