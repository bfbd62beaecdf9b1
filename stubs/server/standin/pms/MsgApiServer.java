/*
 * STAND-IN for the push SDK's message server ("msg-api": deviceCert.m, newMsg.m, readMsg.m,
 * clickMsg.m, collectLog.m). An HTTP server on 127.0.0.1, on the port of the URL that the app's
 * meta-data PMS_API_SERVER_URL names. It keeps the app keys registered with it, the devices that
 * certified (each gets an appUserId), the messages of each app key and what each user has read,
 * and answers JSON POSTs from that state: {"code":"000", fields at the top level, values as
 * strings}. Other codes: 101 unknown app key, 102 unknown appUserId, 104 a read entry that is not
 * an object. It also serves the images added to it under /img/, for image pushes.
 */
package standin.pms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MsgApiServer {

    private final HttpServer server;
    private final Set<String> apps = new HashSet<>();
    /** The last deviceCert body of each device, by uuid, with the "appUserId" it was given. */
    public final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, List<JSONObject>> messages = new HashMap<>();
    private final Map<String, Set<String>> read = new HashMap<>();
    /** Bodies of clickMsg.m and collectLog.m calls. */
    public final List<JSONObject> clicks = new ArrayList<>();
    public final List<JSONObject> logs = new ArrayList<>();
    /** Answered at deviceCert.m. */
    public volatile String msgFlag = "Y", notiFlag = "Y", collectApiLogFlag = "Y", collectPrivateLogFlag = "N",
            privateFlag = "Y", privateProtocol = "T";
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private int lastUserMsgId;

    public MsgApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/msg-api/", exchange -> {
            String api = exchange.getRequestURI().getPath().substring("/msg-api/".length());
            JSONObject answer;
            try {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                synchronized (this) {
                    answer = answer(api, body);
                }
            } catch (Exception e) {
                answer = null;
            }
            send(exchange, answer == null ? 400 : 200, answer == null ? "{}" : answer.toString());
        });
        server.createContext("/img/", exchange -> {
            byte[] image = images.get(exchange.getRequestURI().getPath().substring("/img/".length()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (image != null) {
                    out.write(image);
                }
            }
        });
        server.start();
    }

    /** Serves a PNG image; @return its URL */
    public String addImage(String name, byte[] png) {
        images.put(name, png);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void register(String appKey) {
        apps.add(appKey);
    }

    /** Adds a message for the app's users; values become strings. @return its userMsgId */
    public synchronized String addMessage(String appKey, JSONObject message) throws Exception {
        JSONObject stored = new JSONObject();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            stored.put(key, String.valueOf(message.get(key)));
        }
        stored.put("userMsgId", String.valueOf(++lastUserMsgId));
        messages.computeIfAbsent(appKey, k -> new ArrayList<>()).add(stored);
        return stored.getString("userMsgId");
    }

    public synchronized boolean isRead(String appUserId, String userMsgId) {
        return read.getOrDefault(appUserId, new HashSet<>()).contains(userMsgId);
    }

    private JSONObject answer(String api, JSONObject body) throws Exception {
        if (api.equals("deviceCert.m")) {
            String appKey = body.optString("appKey");
            if (!apps.contains(appKey)) {
                return code("101");
            }
            String uuid = body.getString("uuid");
            JSONObject known = devices.get(uuid);
            String appUserId = known != null ? known.getString("appUserId") : "U" + (devices.size() + 1);
            devices.put(uuid, body.put("appUserId", appUserId));
            return code("000").put("appUserId", appUserId).put("encKey", Integer.toHexString(uuid.hashCode()))
                    .put("msgFlag", msgFlag).put("notiFlag", notiFlag).put("collectApiLogFlag", collectApiLogFlag)
                    .put("collectPrivateLogFlag", collectPrivateLogFlag)
                    .put("newMsgCnt", String.valueOf(unread(appUserId, appKey)))
                    .put("privateFlag", privateFlag).put("privateProtocol", privateProtocol);
        }

        String appUserId = body.optString("appUserId");
        String appKey = null;
        for (JSONObject device : devices.values()) {
            if (device.getString("appUserId").equals(appUserId)) {
                appKey = device.getString("appKey");
            }
        }
        if (appKey == null) {
            return code("102");
        }
        List<JSONObject> all = messages.getOrDefault(appKey, new ArrayList<>());
        Set<String> userRead = read.computeIfAbsent(appUserId, k -> new HashSet<>());

        switch (api) {
            case "newMsg.m": {
                long after = Long.parseLong(body.getString("reqUserMsgId"));
                String group = body.optString("msgGrpCd");
                List<JSONObject> found = new ArrayList<>();
                long max = after;
                for (JSONObject m : all) {
                    long id = Long.parseLong(m.getString("userMsgId"));
                    max = Math.max(max, id);
                    if (id > after && (group.isEmpty() || group.equals(m.optString("msgGrpCd")))) {
                        found.add(m);
                    }
                }
                int row = Integer.parseInt(body.getJSONObject("pageInfo").getString("row"));
                int from = Math.min(found.size(), (Integer.parseInt(body.getJSONObject("pageInfo").getString("page")) - 1) * row);
                JSONArray page = new JSONArray();
                for (JSONObject m : found.subList(from, Math.min(found.size(), from + row))) {
                    page.put(new JSONObject(m.toString()).put("readYn", userRead.contains(m.getString("userMsgId")) ? "Y" : "N"));
                }
                return code("000").put("maxUserMsgId", String.valueOf(max)).put("msgs", page);
            }
            case "readMsg.m": {
                if (body.has("reads")) {
                    JSONArray reads = body.getJSONArray("reads");
                    for (int i = 0; i < reads.length(); i++) {
                        if (!(reads.get(i) instanceof JSONObject)) {
                            return code("104");
                        }
                    }
                    for (int i = 0; i < reads.length(); i++) {
                        markRead(all, userRead, "msgId", reads.getJSONObject(i).getString("msgId"), null);
                    }
                } else if (body.has("userMsgIds")) {
                    JSONArray ids = body.getJSONArray("userMsgIds");
                    for (int i = 0; i < ids.length(); i++) {
                        userRead.add(ids.getString(i));
                    }
                } else {
                    long first = Long.parseLong(body.getString("firstUserMsgId"));
                    long last = Long.parseLong(body.getString("lastUserMsgId"));
                    for (JSONObject m : all) {
                        long id = Long.parseLong(m.getString("userMsgId"));
                        if (id >= first && id <= last) {
                            markRead(all, userRead, "msgGrpCd", body.getString("msgGrpCd"), m);
                        }
                    }
                }
                return code("000");
            }
            case "clickMsg.m":
                clicks.add(body);
                return code("000");
            case "collectLog.m":
                logs.add(body);
                return code("000");
            default:
                return null;
        }
    }

    /** Marks read the messages (or the one given) whose field has the value. */
    private static void markRead(List<JSONObject> all, Set<String> userRead, String field, String value, JSONObject only) {
        for (JSONObject m : all) {
            if ((only == null || only == m) && value.equals(m.optString(field))) {
                userRead.add(m.optString("userMsgId"));
            }
        }
    }

    private int unread(String appUserId, String appKey) {
        int count = 0;
        for (JSONObject m : messages.getOrDefault(appKey, new ArrayList<>())) {
            if (!read.getOrDefault(appUserId, new HashSet<>()).contains(m.optString("userMsgId"))) {
                count++;
            }
        }
        return count;
    }

    private static JSONObject code(String code) throws Exception {
        return new JSONObject().put("code", code);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
