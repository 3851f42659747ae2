package switchserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
    JSONObject slots = new JSONObject(new String(
        Files.readAllBytes(Paths.get("stubs/switch-slots.json")), StandardCharsets.UTF_8));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      String query = exchange.getRequestURI().getQuery();
      JSONObject slot = query == null ? null : slots.optJSONObject(query.replaceFirst("^openId=", ""));
      byte[] body = (slot == null ? "{}" : slot.toString()).getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(slot == null ? 404 : 200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }
}
