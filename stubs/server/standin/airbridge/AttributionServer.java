/*
 * STAND-IN for the attribution (ad) service that the attribution SDK co.ab180.airbridge reports
 * to. An HTTP server on 127.0.0.1 (any free port); the SDK finds it through the system property
 * airbridge.server_url. It keeps every JSON report POSTed to events, clicks, impressions and
 * push-token, in order, and answers {"ok":true}.
 */
package standin.airbridge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttributionServer {

    private final HttpServer server;
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> clicks = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> impressions = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> pushTokens = Collections.synchronizedList(new ArrayList<>());

    public AttributionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        keep("/events", events);
        keep("/clicks", clicks);
        keep("/impressions", impressions);
        keep("/push-token", pushTokens);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void keep(String path, List<JSONObject> reports) {
        server.createContext(path, exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            try {
                reports.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                answer(exchange, 400, "{\"error\":\"body is not a JSON object\"}");
                return;
            }
            answer(exchange, 200, "{\"ok\":true}");
        });
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
