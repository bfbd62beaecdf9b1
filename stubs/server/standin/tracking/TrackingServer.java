/*
 * STAND-IN for the analytics tracking server that BATracker reports to. An HTTP server on
 * 127.0.0.1 (any free port); the tracker finds it through the system property
 * buzzad.analytics.base_url. It knows the app ids registered with it, keeps every event batch
 * (tracking/sdk/batch_event/) and completion report (action/pb/cpe/) it accepts, and answers
 * {"code":"200"}; a report for an app it does not know is answered without a code.
 */
package standin.tracking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrackingServer {

    private final HttpServer server;
    private final Set<String> apps = Collections.synchronizedSet(new HashSet<>());
    /** Accepted event batches, as sent. */
    public final List<JSONObject> batches = Collections.synchronizedList(new ArrayList<>());
    /** Accepted completion reports, as form fields. */
    public final List<Map<String, String>> completions = Collections.synchronizedList(new ArrayList<>());
    /** Every request that reached it, accepted or not. */
    public volatile int requests;

    public TrackingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tracking/sdk/batch_event/", exchange -> {
            JSONObject batch;
            try {
                batch = new JSONObject(body(exchange));
            } catch (Exception e) {
                answer(exchange, 400, "{\"error\":\"body is not a JSON object\"}");
                return;
            }
            accept(exchange, batch.optString("app_id"), () -> batches.add(batch));
        });
        server.createContext("/action/pb/cpe/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : body(exchange).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            accept(exchange, form.get("app_id"), () -> completions.add(form));
        });
        server.start();
    }

    /** Lets the server accept reports for this app id. */
    public void register(String appId) {
        apps.add(appId);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void accept(HttpExchange exchange, String appId, Runnable keep) throws IOException {
        requests++;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"POST only\"}");
        } else if (appId == null || !apps.contains(appId)) {
            answer(exchange, 200, "{\"error\":\"unknown app_id\"}");
        } else {
            keep.run();
            answer(exchange, 200, "{\"code\":\"200\"}");
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
