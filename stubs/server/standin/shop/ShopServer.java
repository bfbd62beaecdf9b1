// Stand-in for the shop's server (not to be had): on 127.0.0.1, it serves the configuration with
// the API table, the user's store state, the main page and its item lists from a small data file (shop.json),
// computed from each request, and plain one-colour images. The app finds it through the system
// property homeplus.shop.url.
package standin.shop;

import com.google.gson.JsonArray;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ShopServer implements AutoCloseable {
    public static final String DATA = "stubs/server/standin/shop/shop.json";
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d+)x(\\d+)/([0-9a-fA-F]{6})\\.png");
    private static final Pattern ITEM_IMAGE = Pattern.compile("/img/it/(\\w+)s0320");
    /** Items a theme page of the product list holds. */
    public static final int THEME_PAGE = 4;

    private final JsonObject data;
    private final HttpServer server;

    public ShopServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", ex -> json(ex, config(ex)));
        server.createContext("/api/user", ex -> json(ex, user(ex.getRequestHeaders().getFirst("token"))));
        server.createContext("/api/main", ex -> json(ex, main()));
        server.createContext("/api/theme", ex -> json(ex, theme(query(ex))));
        server.createContext("/api/main/express/lowerTheme", ex -> json(ex, lowerThemeItems(query(ex))));
        server.createContext("/img/", this::image);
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

    /**
     * The main page: banners, the fix deals (each tab's items with its event), the lion tabs and
     * the curation themes, the items taken from the catalogue.
     */
    private JsonObject main() {
        JsonObject main = new JsonObject();
        main.add("banner", data.get("banner"));
        JsonArray fix = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("fixDeals")) {
            JsonObject deal = e.getAsJsonObject().deepCopy();
            JsonObject event = new JsonObject();
            for (String key : new String[]{"eventKind", "eventNo", "eventBtnText", "buyItemCnt"}) event.add(key, deal.remove(key));
            JsonArray items = items(deal.remove("items").getAsJsonArray());
            for (JsonElement item : items) item.getAsJsonObject().add("eventInfo", event);
            deal.add("itemList", items);
            fix.add(deal);
        }
        main.add("fix_items", fix);
        JsonArray lion = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lion")) {
            JsonObject tab = new JsonObject();
            tab.add("tabName", e.getAsJsonObject().get("tabName"));
            tab.add("itemList", items(e.getAsJsonObject().getAsJsonArray("items")));
            lion.add(tab);
        }
        main.add("lion_items", lion);
        JsonArray menu = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject theme = e.getAsJsonObject().deepCopy();
            theme.remove("items");
            menu.add(theme);
        }
        main.add("theme_menu", menu);
        JsonObject express = data.getAsJsonObject("express");
        for (String key : new String[]{"expBanner", "expCategoryList", "expLowerThemeTitle"}) main.add(key, express.get(key));
        JsonArray tabs = new JsonArray();
        for (JsonElement theme : express.getAsJsonArray("lowerThemes")) {
            JsonObject tab = theme.getAsJsonObject().deepCopy();
            tab.remove("items");
            tabs.add(tab);
        }
        main.add("expLowerThemeTabList", tabs);
        return main;
    }

    /** The page (from 1, of size items) of the express lower theme dispId, and its item count. */
    private JsonObject lowerThemeItems(Map<String, String> query) {
        JsonArray all = new JsonArray();
        for (JsonElement theme : data.getAsJsonObject("express").getAsJsonArray("lowerThemes")) {
            if (theme.getAsJsonObject().get("dispId").getAsString().equals(query.get("dispId"))) all = theme.getAsJsonObject().getAsJsonArray("items");
        }
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        int from = Math.max(Integer.parseInt(query.getOrDefault("page", "1")) - 1, 0) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", all.size());
        answer.add("itemList", items(page));
        return answer;
    }

    /** The page of the theme's items that starts at offset, and how many it has. */
    private JsonObject theme(Map<String, String> query) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("themes")) {
            if (e.getAsJsonObject().get("themeId").getAsString().equals(query.get("themeId"))) all = e.getAsJsonObject().getAsJsonArray("items");
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + THEME_PAGE); i++) page.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.add("itemList", items(page));
        answer.addProperty("totalCount", all.size());
        return answer;
    }

    /** The catalogue's items of these numbers, each with its price after the discount. */
    private JsonArray items(JsonArray numbers) {
        JsonArray items = new JsonArray();
        for (JsonElement no : numbers) {
            JsonObject item = data.getAsJsonObject("catalogue").getAsJsonObject(no.getAsString()).deepCopy();
            item.addProperty("itemNo", no.getAsString());
            int price = item.get("salePrice").getAsInt();
            item.addProperty("dcPrice", price - price * item.get("frontDcRate").getAsInt() / 100);
            items.add(item);
        }
        return items;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** /img/WxH/rrggbb.png: a W x H image in that one colour; /img/it/NNNs0320: an item's. */
    private void image(HttpExchange ex) throws IOException {
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        Matcher item = ITEM_IMAGE.matcher(ex.getRequestURI().getPath());
        if (!m.matches() && !item.matches()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // an item's picture: 320 x 320, in a colour of its own
        boolean it = item.matches();
        BufferedImage image = new BufferedImage(it ? 320 : Integer.parseInt(m.group(1)), it ? 320 : Integer.parseInt(m.group(2)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(it ? item.group(1).hashCode() & 0xffffff : Integer.parseInt(m.group(3), 16)));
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
