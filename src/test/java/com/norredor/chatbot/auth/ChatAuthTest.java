/*
 * Tests ChatAuth's token request against a local ChatServer that has one project and API key
 * registered. Each test builds a ChatAuth whose token and error listeners both append to the
 * shared results list, calls request(), and blocks in await until the first callback arrives. The
 * rsa field acts as the app's encryption hook, so tests can compare a plain body, carrying userKey
 * and secure JSON, with an encrypted one. A separate HttpServer on a free port covers a key
 * endpoint that answers without a key. setUp and tearDown give every test a new server and stop it
 * afterwards.
 */
package com.norredor.chatbot.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Await.await;

import com.norredor.chatbot.error.ChatError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import standin.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatAuthTest {

    private ChatServer server;
    /**
     * Both listeners append here, so element 0 is whichever callback fired first. JUnit makes a
     * new instance per test method, so the list starts empty in every test.
     */
    private final List<Object> results = new ArrayList<>();

    /** RSA encryption of the body with the service's public key, as an app would hand it in. */
    private final AuthEncryption rsa = (message, publicKey, listener) -> {
        try {
            // Decodes the Base64 X.509 public key the service handed over and encrypts the UTF-8
            // message with RSA PKCS#1 v1.5. ChatAuth then gets an AuthCipher whose JSON carries
            // the ciphertext, Base64-encoded, under data. Any failure goes to onEncryptError with
            // code 0, such as a malformed key or a message longer than one RSA block allows.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            AuthCipher authCipher = new AuthCipher();
            authCipher.setJSON(new JSONObject().put("data",
                    Base64.getEncoder().encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)))));
            listener.onEncrypt(authCipher);
        } catch (Exception e) {
            listener.onEncryptError(0, e.toString());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ChatServer();
        server.register("project-1", "api-key-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends one token request with the given API key and encryption; a null encryption sends the
     * body plain. The return is whatever the first listener call delivered: the token, or a
     * ChatError.
     */
    private Object request(String apiKey, AuthEncryption encryption) throws Exception {
        new ChatAuth(server.url(), "project-1", "user-1", encryption)
                .setApiKey(apiKey)
                .setSecure("{\"tier\":\"gold\"}")
                .setOnAuthTokenListener(results::add)
                .setOnAuthErrorListener(results::add)
                .request();
        // request() answers asynchronously, so without this wait the list could still be empty and
        // get(0) would throw.
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void requestReturnsTheTokenOfTheProjectAndUser() throws Exception {
        // With no encryption, the body the server recorded carries the user key, and the secure
        // string arrives parsed as nested JSON.
        assertEquals(server.tokenFor("project-1", "user-1"), request("api-key-1", null));
        JSONObject sent = server.accepted.get(0);
        assertEquals("user-1", sent.getString("userKey"));
        assertEquals("gold", sent.getJSONObject("secure").getString("tier"));
    }

    @Test
    public void withAnEncryptionTheBodyIsSentEncryptedWithTheServicesKey() throws Exception {
        assertEquals(server.tokenFor("project-1", "user-1"), request("api-key-1", rsa));
        JSONObject sent = server.accepted.get(0);
        // The encrypted body holds exactly two keys, crypted and token, so neither userKey nor
        // secure appears as a top-level field.
        assertTrue(sent.has("crypted"));
        assertTrue(sent.has("token"));
        assertEquals(2, sent.length());
    }

    @Test
    public void aServerErrorReachesTheErrorListener() throws Exception {
        // An unregistered key yields a 401, and the ChatError names the auth/token path and keeps
        // the server's message in its description.
        ChatError error = (ChatError) request("wrong-key", null);
        assertEquals("auth/token", error.getRequestUrl());
        assertEquals(401, error.getCode());
        assertTrue(error.getDescription(), error.getDescription().contains("unknown project or API key"));
    }

    @Test
    public void aKeyReplyWithoutAResultReachesTheErrorListener() throws Exception {
        // Port 0 lets the OS choose a free port. This server answers the key request with HTTP 200
        // and a JSON body that has an error field and no key, and ChatAuth must report it as
        // INVALID_PUBLIC_KEY.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/api/auth/cryptkey", exchange -> {
            byte[] reply = "{\"error\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        busy.start();
        try {
            new ChatAuth("http://127.0.0.1:" + busy.getAddress().getPort(), "project-1", "user-1", rsa)
                    .setOnAuthTokenListener(results::add)
                    .setOnAuthErrorListener(results::add)
                    .request();
            await(() -> !results.isEmpty());
            assertEquals(ChatError.Authentication.PublicKey.INVALID_PUBLIC_KEY, results.get(0));
        } finally {
            // The server is stopped in finally, so a failed assertion still frees the port;
            // stop(0) does not wait for open exchanges.
            busy.stop(0);
        }
    }
}
