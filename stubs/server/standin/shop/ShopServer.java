// Stand-in for the shop's server (not to be had): on 127.0.0.1, it serves the configuration with
// the API table, the user's store state and the main page from a small data file (shop.json),
// computed from each request, and plain one-colour images. The app finds it through the system
// property homeplus.shop.url.
package standin.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ShopServer implements AutoCloseable {
    public static final String DATA = "stubs/server/standin/shop/shop.json";
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d+)x(\\d+)/([0-9a-fA-F]{6})\\.png");

    private final JsonObject data;
    private final HttpServer server;

    public ShopServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", ex -> json(ex, config(ex)));
        server.createContext("/api/user", ex -> json(ex, user(ex.getRequestHeaders().getFirst("token"))));
        server.createContext("/api/main", ex -> json(ex, main()));
        server.createContext("/img/", this::image);
        server.createContext("/api/search/popular", ex -> json(ex, popular(query(ex))));
        server.createContext("/api/search/suggest", ex -> json(ex, suggest(query(ex))));
        server.createContext("/api/search/best", ex -> json(ex, best(query(ex))));
        server.createContext("/api/search/banner", ex -> json(ex, banners(query(ex))));
        server.createContext("/api/moloco/search", ex -> json(ex, molocoSearch(query(ex))));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Image and web hosts of the address the app called, and the API table. */
    private JsonObject config(HttpExchange ex) {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonObject config = new JsonObject();
        config.addProperty("image", base + "/img");
        config.addProperty("mfront", base + "/m");
        config.add("data", data.get("api"));
        return config;
    }

    /**
     * The user of the token and, for each mall (HYPER, EXP), the store that serves their address:
     * orderState Y if a store serves it, X without an address, N (parcel delivery) otherwise.
     */
    private JsonObject user(String token) {
        JsonObject answer = new JsonObject();
        JsonElement user = token == null ? null : data.getAsJsonObject("users").get(token);
        answer.addProperty("login", user != null);
        if (user == null) return answer;
        String address = user.getAsJsonObject().get("address").getAsString();
        JsonObject storeIds = new JsonObject();
        for (String mall : new String[]{"HYPER", "EXP"}) {
            JsonObject store = null;
            String orderState = address.isEmpty() ? "X" : "N";
            for (JsonElement e : data.getAsJsonArray("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.get("mall").getAsString().equals(mall)) continue;
                if (store == null) store = s;
                if (!address.isEmpty() && serves(s, address)) {
                    store = s;
                    orderState = "Y";
                    break;
                }
            }
            JsonObject ids = new JsonObject();
            ids.addProperty("storeId", store.get("storeId").getAsString());
            ids.addProperty("orderState", orderState);
            storeIds.add(mall.equals("HYPER") ? "hyper" : "exp", ids);
            JsonObject info = store.deepCopy();
            info.remove("regions");
            answer.add(mall.equals("HYPER") ? "hyperStoreInfo" : "expressStoreInfo", info);
        }
        answer.add("storeIds", storeIds);
        return answer;
    }

    private static boolean serves(JsonObject store, String address) {
        for (JsonElement region : store.getAsJsonArray("regions")) {
            if (address.startsWith(region.getAsString())) return true;
        }
        return false;
    }

    private JsonObject main() {
        JsonObject main = new JsonObject();
        main.add("banner", data.get("banner"));
        return main;
    }

    /** The request's query parameters. */
    private static java.util.Map<String, String> query(HttpExchange ex) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", "SUCCESS");
        answer.add("data", data);
        return answer;
    }

    /**
     * #1: the popular keywords (by search count, most first, those of the express mall only when
     * isMainHyper is false), the popular tags and the rising (hot) keywords.
     */
    private JsonObject popular(java.util.Map<String, String> q) {
        boolean hyper = !"false".equals(q.get("isMainHyper"));
        java.util.List<JsonObject> keywords = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("keywords")) {
            JsonObject k = e.getAsJsonObject();
            if (hyper || k.has("exp")) keywords.add(k);
        }
        keywords.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        com.google.gson.JsonArray popular = new com.google.gson.JsonArray(), hot = new com.google.gson.JsonArray();
        for (JsonObject k : keywords) {
            popular.add(k.get("keyword"));
            if (k.has("hot")) hot.add(k.get("keyword"));
        }
        JsonObject answer = answer("popularList", popular);
        answer.getAsJsonObject("data").add("tagList", data.get("tags"));
        answer.getAsJsonObject("data").add("hotList", hot);
        return answer;
    }

    /** #2: keywords and item names that start with the typed keyword, each with its kind. */
    private JsonObject suggest(java.util.Map<String, String> q) {
        String typed = q.getOrDefault("keyword", "").trim();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : data.getAsJsonArray("keywords")) suggestion(list, seen, typed, e.getAsJsonObject().get("keyword").getAsString(), "검색어");
        for (JsonElement e : data.getAsJsonArray("items")) suggestion(list, seen, typed, e.getAsJsonObject().get("itemNm").getAsString(), "상품");
        return answer("dataList", list);
    }

    private static void suggestion(com.google.gson.JsonArray list, java.util.Set<String> seen, String typed, String name, String kind) {
        if (typed.isEmpty() || !name.startsWith(typed) || !seen.add(name)) return;
        JsonObject entry = new JsonObject();
        entry.addProperty(name, kind);
        list.add(entry);
    }

    /** #3: the best-selling items (sold-out ones left out when soldOutYn=N), from offset, at most limit (6). */
    private JsonObject best(java.util.Map<String, String> q) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!"N".equals(q.get("soldOutYn")) || !"Y".equals(item.get("soldOutYn").getAsString())) items.add(item);
        }
        items.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        int offset = Integer.parseInt(q.getOrDefault("offset", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "6"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        items.stream().skip(offset).limit(limit).forEach(list::add);
        return answer("dataList", list);
    }

    /** #4: the ad banners of the store and banner type (SAB by default). */
    private JsonObject banners(java.util.Map<String, String> q) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : data.getAsJsonArray("adBanners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("storeId").getAsString().equals(q.get("storeId")) && b.get("bannerType").getAsString().equals(q.getOrDefault("bannerType", "SAB"))) list.add(b);
        }
        return answer("dataList", list);
    }

    /** #12: the sponsored items of the store, those whose name holds the search query first, at most numItems (4). */
    private JsonObject molocoSearch(java.util.Map<String, String> q) {
        String query = q.getOrDefault("searchQuery", "");
        java.util.List<JsonObject> ads = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("sponsored") && item.get("storeId").getAsString().equals(q.get("storeId"))) ads.add(item);
        }
        ads.sort(java.util.Comparator.comparing(item -> query.isEmpty() || !item.get("itemNm").getAsString().contains(query)));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        ads.stream().limit(Integer.parseInt(q.getOrDefault("numItems", "4"))).forEach(list::add);
        return answer("dataList", list);
    }

    /** /img/WxH/rrggbb.png: a W x H image in that one colour. */
    private void image(HttpExchange ex) throws IOException {
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(m.group(3), 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
