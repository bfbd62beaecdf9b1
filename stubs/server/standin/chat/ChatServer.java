/*
 * STAND-IN for the chat service that the chat SDK (com.norredor.chatbot) talks to. An HTTP server
 * on 127.0.0.1 (any free port); the SDK finds it through the auth domain and page URL it is given
 * (ChatActivity's extras chat_auth_domain and chat_url, or a ChatSetting / ChatAuth), so tests pass
 * url() and pageUrl().
 * - GET  /api/auth/cryptkey: a new RSA key pair; answers {"result":{"key": base64 X.509 public key,
 *   "token": key token}}.
 * - POST /api/auth: the plain body {"projectId","userKey","apiKey","secure"}, or the encrypted one
 *   {"crypted":[{"data": base64 RSA/ECB/PKCS1Padding of the plain body}],"token": key token}. For a
 *   registered project with its API key (header coginsight-api-key, else the body's) and a user key
 *   it answers {"result": token}, one token per project and user key; otherwise an HTTP error with
 *   {"error": reason}.
 * - GET  /chat/: a placeholder chat page that tells the app it is ready (CHAT_INIT).
 */
package standin.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class ChatServer {

    private final HttpServer server;
    private final Map<String, String> apiKeys = new ConcurrentHashMap<>();
    private final Map<String, PrivateKey> privateKeys = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Auth request bodies it accepted, as sent. */
    public final List<JSONObject> accepted = Collections.synchronizedList(new ArrayList<>());

    public ChatServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/auth/cryptkey", exchange -> {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                String keyToken = UUID.randomUUID().toString();
                privateKeys.put(keyToken, pair.getPrivate());
                answer(exchange, 200, new JSONObject().put("result", new JSONObject()
                        .put("key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                        .put("token", keyToken)));
            } catch (Exception e) {
                answer(exchange, 500, json("error", e.toString()));
            }
        });
        server.createContext("/api/auth", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/api/auth") || !"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 404, json("error", "not found"));
                return;
            }
            JSONObject sent;
            JSONObject body;
            try {
                sent = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = sent;
                if (body.has("crypted")) {
                    PrivateKey key = privateKeys.get(body.optString("token"));
                    if (key == null) {
                        answer(exchange, 400, json("error", "unknown key token"));
                        return;
                    }
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] data = Base64.getDecoder().decode(body.getJSONArray("crypted").getJSONObject(0).getString("data"));
                    body = new JSONObject(new String(cipher.doFinal(data), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                answer(exchange, 400, json("error", "unreadable body: " + e));
                return;
            }
            String projectId = body.optString("projectId");
            String userKey = body.optString("userKey");
            String apiKey = exchange.getRequestHeaders().getFirst("coginsight-api-key");
            if (apiKey == null) {
                apiKey = body.optString("apiKey");
            }
            if (!apiKey.equals(apiKeys.get(projectId))) {
                answer(exchange, 401, json("error", "unknown project or API key"));
            } else if (userKey.isEmpty()) {
                answer(exchange, 400, json("error", "no user key"));
            } else {
                accepted.add(sent);
                answer(exchange, 200, json("result", tokenFor(projectId, userKey)));
            }
        });
        server.createContext("/chat/", exchange -> {
            byte[] page = ("<!DOCTYPE html><html><body><p>Chat service stand-in</p>"
                    + "<script>ChatBridge.postMessage(JSON.stringify({action: 'CHAT_INIT'}));</script>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
    }

    /** Lets the server issue tokens for this project to callers with this API key. */
    public void register(String projectId, String apiKey) {
        apiKeys.put(projectId, apiKey);
    }

    /** The token of this project and user key. */
    public String tokenFor(String projectId, String userKey) {
        return tokens.computeIfAbsent(projectId + "\n" + userKey, k -> UUID.randomUUID().toString());
    }

    /** The auth domain. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String pageUrl() {
        return url() + "/chat/";
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject json(String name, Object value) {
        try {
            return new JSONObject().put(name, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
