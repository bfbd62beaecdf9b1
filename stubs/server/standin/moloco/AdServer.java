// Stand-in for the ad service (not rebuilt here): on 127.0.0.1, it records the ad clicks and
// impressions the app reports (their query parameters), oldest first. The app finds it through
// the system property homeplus.moloco.url.
package standin.moloco;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer implements AutoCloseable {
    public final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> impressions = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/click", ex -> record(ex, clicks));
        server.createContext("/impression", ex -> record(ex, impressions));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static void record(HttpExchange ex, List<Map<String, String>> events) throws IOException {
        Map<String, String> event = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            event.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        events.add(event);
        ex.sendResponseHeaders(204, -1);
        ex.close();
    }
}
