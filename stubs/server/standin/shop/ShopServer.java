// Stand-in for the shop's server (not to be had): on 127.0.0.1, it serves the configuration with
// the API table, the user's store state, the main page and its item lists from a small data file (shop.json),
// computed from each request, and plain one-colour images. The app finds it through the system
// property homeplus.shop.url.
package standin.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;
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
        server.createContext("/api/theme", ex -> {
            themes.add(ex.getRequestURI().getQuery());
            java.util.concurrent.CountDownLatch hold = nextPages;
            if (hold == null || "0".equals(query(ex).get("offset"))) json(ex, theme(query(ex)));
            else new Thread(() -> { try { hold.await(); json(ex, theme(query(ex))); } catch (Exception e) { ex.close(); } }).start();
        });
        server.createContext("/api/main/express/lowerTheme", ex -> json(ex, lowerThemeItems(query(ex))));
        server.createContext("/api/simplus", ex -> json(ex, simplus(query(ex).get("storeCode"))));
        server.createContext("/img/", this::image);
        server.createContext("/api/search/popular", ex -> json(ex, popular(query(ex))));
        server.createContext("/api/search/suggest", ex -> json(ex, suggest(query(ex))));
        server.createContext("/api/search/best", ex -> json(ex, best(query(ex))));
        server.createContext("/api/search/banner", ex -> json(ex, banners(query(ex))));
        server.createContext("/api/search/", ex -> json(ex, search(ex)));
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
     * A guest (no known token) gets each mall's first store.
     */
    private JsonObject user(String token) {
        JsonObject answer = new JsonObject();
        JsonElement user = token == null ? null : data.getAsJsonObject("users").get(token);
        answer.addProperty("login", user != null);
        if (user == null) {
            // A guest browses each mall's first store; ordering asks them to log in (cart C10009).
            JsonObject storeIds = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("stores")) {
                String mall = e.getAsJsonObject().get("mall").getAsString().equals("HYPER") ? "hyper" : "exp";
                if (storeIds.has(mall)) continue;
                JsonObject ids = new JsonObject();
                ids.addProperty("storeId", e.getAsJsonObject().get("storeId").getAsString());
                ids.addProperty("orderState", "Y");
                storeIds.add(mall, ids);
            }
            answer.add("storeIds", storeIds);
            return answer;
        }
        if (user.getAsJsonObject().has("adult")) answer.add("adultCertificate", user.getAsJsonObject().get("adult"));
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

    /** The theme pages asked ("themeId=..&offset=.."), oldest first. */
    public final List<String> themes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** While set, the theme pages past the first are answered only once it is counted down. */
    public volatile java.util.concurrent.CountDownLatch nextPages;

    /** The search requests received ("path?query"), oldest first. */
    public final List<String> searches = new java.util.concurrent.CopyOnWriteArrayList<>();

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

    /** The Simplus tabs of the store (HYPER, EXP), each with its items. */
    private JsonObject simplus(String storeCode) {
        JsonArray tabs = new JsonArray();
        JsonElement store = data.getAsJsonObject("simplus").get(storeCode);
        for (JsonElement e : store == null ? new JsonArray() : store.getAsJsonArray()) {
            JsonObject tab = new JsonObject();
            tab.add("tabName", e.getAsJsonObject().get("tabName"));
            tab.add("itemList", items(e.getAsJsonObject().getAsJsonArray("items")));
            tabs.add(tab);
        }
        JsonObject answer = new JsonObject();
        answer.add("rangeItemDetailInfos", tabs);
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

    /** The request's query parameters. */
    private static Map<String, String> query(HttpExchange ex) {
        return query(ex.getRequestURI().getRawQuery());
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
        for (JsonElement e : data.getAsJsonArray("popularKeywords")) {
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
        answer.getAsJsonObject("data").add("tagList", data.get("popularTags"));
        answer.getAsJsonObject("data").add("hotList", hot);
        return answer;
    }

    /** #2: keywords and item names that start with the typed keyword, each with its kind. */
    private JsonObject suggest(java.util.Map<String, String> q) {
        String typed = q.getOrDefault("keyword", "").trim();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : data.getAsJsonArray("popularKeywords")) suggestion(list, seen, typed, e.getAsJsonObject().get("keyword").getAsString(), "검색어");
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
            if (!"N".equals(q.get("soldOutYn")) || !item.has("soldOutYn") || !"Y".equals(item.get("soldOutYn").getAsString())) items.add(item);
        }
        items.sort((a, b) -> (b.has("sales") ? b.get("sales").getAsInt() : 0) - (a.has("sales") ? a.get("sales").getAsInt() : 0));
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

    /** The users' cart: token -> itemNo -> count. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();

    /**
     * The search endpoints (/api/search/...): items, barcode, filters, recent (purchased) items,
     * cart, event check and the search ads, from the catalogue of shop.json.
     */
    private JsonObject search(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/search/".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        searches.add(path + "?" + ex.getRequestURI().getQuery());
        String token = ex.getRequestHeaders().getFirst("token");
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        answer.addProperty("returnCode", "SUCCESS");
        answer.add("data", result);
        switch (path) {
            case "items": case "barcode": {
                List<JsonObject> found = matching(q, true);
                sort(found, q.getOrDefault("sort", "RANK"));
                int page = Integer.parseInt(q.getOrDefault("page", "1")), perPage = Integer.parseInt(q.getOrDefault("perPage", "20"));
                JsonArray list = new JsonArray();
                found.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(list::add);
                result.addProperty("totalCnt", found.size());
                result.add("dataList", list);
                String keyword = q.getOrDefault("inputKeyword", "");
                JsonArray relations = new JsonArray(), promotions = new JsonArray();
                for (JsonElement k : data.getAsJsonArray("keywords")) {
                    if (!keyword.isEmpty() && k.getAsString().contains(keyword) && !k.getAsString().equals(keyword)) relations.add(k);
                }
                for (JsonElement b : data.getAsJsonArray("searchBanners")) {
                    if (!keyword.isEmpty() && keyword.contains(b.getAsJsonObject().get("keyword").getAsString())) promotions.add(b);
                }
                result.add("relationKeywordList", relations);
                result.add("promotionList", promotions);
                return answer;
            }
            case "filter": return filters(matching(q, false), answer);
            case "recent": {
                JsonArray list = new JsonArray();
                JsonElement user = token == null ? null : data.getAsJsonObject("users").get(token);
                if (user != null && user.getAsJsonObject().has("orders")) {
                    for (Map.Entry<String, JsonElement> order : user.getAsJsonObject().getAsJsonObject("orders").entrySet()) {
                        JsonObject item = item(order.getKey()).deepCopy();
                        item.addProperty("orderCnt", order.getValue().getAsInt());
                        list.add(item);
                    }
                }
                result.add("dataList", list);
                return answer;
            }
            case "cart": {
                JsonObject body = JsonParser.parseReader(new java.io.InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (token == null || !data.getAsJsonObject("users").has(token)) {
                    answer.addProperty("returnCode", "C10009");
                    return answer;
                }
                Map<String, Integer> cart = carts.computeIfAbsent(token, t -> new HashMap<>());
                JsonArray list = body.has("cartSaveList") ? body.getAsJsonArray("cartSaveList") : body.getAsJsonArray("cartSaveItemList");
                for (JsonElement e : list) {
                    String itemNo = e.getAsJsonObject().get("itemNo").getAsString();
                    int qty = e.getAsJsonObject().getAsJsonArray("cartSaveOptionList").get(0).getAsJsonObject().get("qty").getAsInt();
                    int count = cart.getOrDefault(itemNo, 0) + qty;
                    if (count > item(itemNo).get("stock").getAsInt()) {
                        answer.addProperty("returnCode", "C10007");
                        answer.addProperty("returnMessage", "재고가 부족합니다.");
                        return answer;
                    }
                    cart.put(itemNo, count);
                    result.addProperty("itemNo", itemNo);
                    result.addProperty("cartCount", count);
                }
                return answer;
            }
            case "event": {
                JsonObject body = JsonParser.parseReader(new java.io.InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject item = item(body.get("itemNo").getAsString());
                JsonObject event = item.getAsJsonObject("eventInfo");
                boolean same = event != null && event.get("eventNo").getAsString().equals(body.get("eventNo").getAsString());
                if (!same || event.get("ended").getAsBoolean()) answer.addProperty("returnCode", "4000");
                return answer;
            }
            case "ads": {
                String query = q.getOrDefault("searchQuery", "");
                if (query.isEmpty() || query.equals("null")) {
                    // the home's ads: those of the store asked, none (no list) for a store without ads
                    JsonElement ads = data.getAsJsonObject("homeAds").get(q.getOrDefault("storeId", ""));
                    if (ads != null) result.add("dataList", items(ads.getAsJsonArray()));
                    return answer;
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ads")) {
                    if (list.size() < Integer.parseInt(q.getOrDefault("numItems", "4")) && !query.isEmpty()
                            && e.getAsJsonObject().get("itemNm").getAsString().contains(query)) list.add(e);
                }
                result.add("dataList", list);
                return answer;
            }
            default:
                answer.addProperty("returnCode", "404");
                return answer;
        }
    }

    private JsonObject item(String itemNo) {
        for (JsonElement e : data.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("itemNo").getAsString().equals(itemNo)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** The catalogue items of the keyword or barcode, with the request's filters if [filtered]. */
    private List<JsonObject> matching(Map<String, String> q, boolean filtered) {
        List<Predicate<JsonObject>> rules = new ArrayList<>();
        if (q.containsKey("barcode")) {
            rules.add(i -> i.has("barcode") && i.get("barcode").getAsString().equals(q.get("barcode")));
        } else {
            String keyword = q.getOrDefault("inputKeyword", q.getOrDefault("searchKeyword", ""));
            if ("4".equals(q.get("searchType")) || keyword.startsWith("#")) {
                // a popular tag's search (type 4, or a keyword "#tag") finds the items that carry the tag
                JsonPrimitive tag = new JsonPrimitive(keyword.replaceFirst("^#", ""));
                rules.add(i -> i.has("tags") && i.getAsJsonArray("tags").contains(tag));
            } else {
                rules.add(i -> !keyword.isEmpty() && text(i, "itemNm").contains(keyword));
            }
        }
        String mall = q.containsKey("mallType") ? q.get("mallType") : "DLV".equals(q.get("delivery")) ? "DS" : "HYPER_DRCT".equals(q.get("delivery")) ? "TD" : "";
        if (!mall.isEmpty()) rules.add(i -> mall.equals("DS") == text(i, "storeType").equals("DS"));
        if (filtered) {
            for (String key : new String[]{"partner", "brand", "benefit"}) {
                if (q.containsKey(key)) rules.add(i -> List.of(q.get(key).split(":")).contains(text(i, key)));
            }
            if (q.containsKey("review")) rules.add(i -> i.get("star").getAsDouble() >= Double.parseDouble(q.get("review").split(":")[0]));
            if (q.containsKey("reKeyword")) rules.add(i -> List.of(q.get("reKeyword").split(":")).stream().allMatch(text(i, "itemNm")::contains));
            if (q.containsKey("attribute")) {
                for (String group : q.get("attribute").split("_")) {
                    rules.add(i -> i.has("attribute") && i.getAsJsonObject("attribute").entrySet().stream()
                            .anyMatch(a -> List.of(group.split(":")).contains(a.getValue().getAsString())));
                }
            }
            if (q.containsKey("minPrice")) rules.add(i -> price(i) >= Long.parseLong(q.get("minPrice")));
            if (q.containsKey("maxPrice")) rules.add(i -> price(i) <= Long.parseLong(q.get("maxPrice")));
            if (q.containsKey("minAlcohol")) rules.add(i -> i.has("alcohol") && i.get("alcohol").getAsDouble() >= Double.parseDouble(q.get("minAlcohol")));
            if (q.containsKey("maxAlcohol")) rules.add(i -> i.has("alcohol") && i.get("alcohol").getAsDouble() <= Double.parseDouble(q.get("maxAlcohol")));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (rules.stream().allMatch(r -> r.test(item))) found.add(item.deepCopy());
        }
        return found;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    private static long price(JsonObject item) {
        long dc = item.has("dcPrice") ? item.get("dcPrice").getAsLong() : 0;
        return dc > 0 ? dc : item.get("salePrice").getAsLong();
    }

    /** RANK keeps the catalogue's order; the others order by sales, reviews or price. */
    private static void sort(List<JsonObject> items, String sort) {
        Comparator<JsonObject> by;
        switch (sort) {
            case "SALES_UP": by = Comparator.comparingLong((JsonObject i) -> i.get("sales").getAsLong()).reversed(); break;
            case "REVIEW_UP": by = Comparator.comparingLong((JsonObject i) -> i.get("reviewCnt").getAsLong()).reversed(); break;
            case "PRICE_DOWN": by = Comparator.comparingLong(ShopServer::price).reversed(); break;
            case "PRICE_UP": by = Comparator.comparingLong(ShopServer::price); break;
            default: return;
        }
        items.sort(by);
    }

    private static final Map<String, String> FILTER_TITLES = Map.of("delivery", "배송", "partner", "판매자", "brand", "브랜드", "benefit", "혜택",
            "star", "별점", "attribute", "상품 특징", "price", "가격", "alcohol", "도수");

    /** The filter options that the matching items offer, one group per filter name, with its title. */
    private static JsonObject filters(List<JsonObject> items, JsonObject answer) {
        Map<String, Map<String, String>> groups = new LinkedHashMap<>();
        for (JsonObject i : items) {
            option(groups, "delivery", text(i, "storeType").equals("DS") ? "DLV" : "HYPER_DRCT", text(i, "storeType").equals("DS") ? "판매자택배" : "매직배송");
            for (String key : new String[]{"partner", "brand", "benefit"}) {
                if (i.has(key)) option(groups, key, text(i, key), text(i, key));
            }
            if (i.get("star").getAsDouble() >= 4) option(groups, "star", "4", "4점 이상");
            if (i.has("attribute")) {
                for (Map.Entry<String, JsonElement> a : i.getAsJsonObject("attribute").entrySet()) {
                    option(groups, "attribute", a.getKey() + ":" + a.getValue().getAsString(), a.getValue().getAsString());
                }
            }
            long price = price(i);
            long from = price / 5000 * 5000;
            option(groups, "price", from + "~" + (from + 4999), String.format("%,d원~%,d원", from, from + 4999));
            if (i.has("alcohol")) option(groups, "alcohol", "0~" + (int) Math.ceil(i.get("alcohol").getAsDouble()), "도수 " + (int) Math.ceil(i.get("alcohol").getAsDouble()) + "도 이하");
        }
        if (groups.containsKey("price")) {
            Map<String, String> byPrice = new java.util.TreeMap<>(Comparator.comparingLong((String c) -> Long.parseLong(c.split("~")[0])));
            byPrice.putAll(groups.get("price"));
            groups.put("price", byPrice);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, String>> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("filterNm", g.getKey());
            group.addProperty("filterTitle", FILTER_TITLES.get(g.getKey()));
            JsonArray options = new JsonArray();
            g.getValue().forEach((code, name) -> {
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("optionNm", name);
                options.add(o);
            });
            group.add("optionList", options);
            list.add(group);
        }
        answer.getAsJsonObject("data").add("filterList", list);
        return answer;
    }

    private static void option(Map<String, Map<String, String>> groups, String name, String code, String label) {
        groups.computeIfAbsent(name, n -> new LinkedHashMap<>()).putIfAbsent(code, label);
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
