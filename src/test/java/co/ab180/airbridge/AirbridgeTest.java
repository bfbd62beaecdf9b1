/*
 * Robolectric tests that drive the Airbridge SDK against a local attribution server. They check
 * which events, clicks, impressions, push tokens and device fields arrive there. Before each test
 * a fresh server is started and its URL is put in a system property, and start then inits, enables
 * and starts tracking. Calls that answer through a callback become return values through result,
 * and await polls until the server has logged the expected count.
 */
package co.ab180.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import co.ab180.airbridge.event.Event;
import co.ab180.airbridge.event.StandardEventCategory;
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface;
import co.ab180.airbridge.throwable.AirbridgeSDKNotInitializedException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.airbridge.AttributionServer;

/** Airbridge is initialized once per process, so job 1, which starts before init, runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AirbridgeTest {

    /** The app Airbridge was started with: it keeps the first, while each test gets a new one. */
    private static Application app;
    /**
     * The server is created before each test and stopped after it. Tests read its events, clicks,
     * impressions and pushTokens lists by index, in the order they were sent.
     */
    private AttributionServer server;

    @Before
    public void setUp() throws Exception {
        server = new AttributionServer();
        // The test relies on the SDK reading its endpoint from this property, so the property must
        // be set before start runs init.
        System.setProperty("airbridge.server_url", server.url());
    }

    @After
    public void tearDown() {
        // @After runs even when an assertion failed, so this port is freed before the next test
        // starts its own server.
        server.stop();
    }

    private void start() {
        if (app == null) app = RuntimeEnvironment.getApplication();
        // Init, enable and startTracking run in this order on every test. Each test therefore
        // starts enabled and tracking, whatever state the previous test left.
        Airbridge.init(app, new AirbridgeConfig("homeplus", "app-token"));
        Airbridge.enableSDK();
        Airbridge.startTracking();
    }

    /** What the callback got: the result, or the failure. */
    private static <T> Object result(Consumer<AirbridgeCallback<T>> call) throws Exception {
        // The future is completed by whichever callback fires first. A later complete call is
        // ignored, so a callback that fires twice keeps its first value.
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.accept(new AirbridgeCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.complete(value);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The failure is returned, not thrown, so callers check its type with instanceof.
                result.complete(throwable);
            }
        });
        // If no callback comes within 10 seconds, get throws TimeoutException and the test fails
        // instead of hanging.
        return result.get(10, TimeUnit.SECONDS);
    }

    private List<String> categories(List<JSONObject> events) {
        // optString yields an empty string for an event with no category, so the list still has
        // one entry per event.
        return events.stream().map(event -> event.optString("category")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void job1_callsBeforeInitThrowThenWork() throws Exception {
        // Every call before init must throw AirbridgeSDKNotInitializedException, including the
        // read-only isSDKEnabled.
        assertThrows(AirbridgeSDKNotInitializedException.class, () -> Airbridge.trackEvent("open"));
        assertThrows(AirbridgeSDKNotInitializedException.class, Airbridge::getCurrentUser);
        assertThrows(AirbridgeSDKNotInitializedException.class, () -> Airbridge.click("https://ads.example/c/1"));
        assertThrows(AirbridgeSDKNotInitializedException.class, Airbridge::isSDKEnabled);

        start();
        assertTrue(Airbridge.isSDKEnabled());
        Airbridge.trackEvent("open");
        // Delivery is asynchronous, so the test polls until the one event has arrived before
        // reading it.
        await(() -> server.events.size() == 1);
        assertEquals("homeplus", server.events.get(0).getString("app"));
    }

    @Test
    public void job2_eventsReachTheServiceUnlessStoppedOrDisabled() throws Exception {
        start();
        Map<String, Object> attributes = Collections.singletonMap("sku", "A-1");
        // The Event constructor takes the attributes in its fifth slot, and the overload below
        // takes them sixth. The asserts on cart and order show that the first lands in
        // customAttributes and the second in semanticAttributes.
        Airbridge.trackEvent(new Event("cart", "add", "sofa", 2, attributes, null));
        // StandardEventCategory.ORDER_COMPLETE reaches the server as the category string
        // order_complete.
        Airbridge.trackEvent(StandardEventCategory.ORDER_COMPLETE, "paid", "sofa", 99.5, null, attributes);
        Airbridge.trackEvent("search", "query", "lamp");
        // Events sent while stopped are dropped, not queued: "while stopped" never arrives, even
        // after startTracking.
        Airbridge.stopTracking();
        Airbridge.trackEvent("while stopped");
        Airbridge.startTracking();
        Airbridge.trackEvent("started");
        // disableSDK also drops events until enableSDK, so "while disabled" is missing from the
        // five.
        Airbridge.disableSDK();
        Airbridge.trackEvent("while disabled");
        Airbridge.enableSDK();
        Airbridge.trackEvent("enabled");

        await(() -> server.events.size() == 5);
        assertEquals(List.of("cart", "order_complete", "search", "started", "enabled"), categories(server.events));
        JSONObject cart = server.events.get(0);
        assertEquals("add", cart.getString("action"));
        assertEquals("sofa", cart.getString("label"));
        assertEquals(2, cart.getInt("value"));
        assertEquals("A-1", cart.getJSONObject("customAttributes").getString("sku"));
        JSONObject order = server.events.get(1);
        assertEquals(99.5, order.getDouble("value"), 0);
        assertEquals("A-1", order.getJSONObject("semanticAttributes").getString("sku"));
        assertEquals("lamp", server.events.get(2).getString("label"));
        // The three-argument trackEvent sends no value field at all, rather than a zero.
        assertFalse(server.events.get(2).has("value"));
    }

    @Test
    public void job3_clicksAndImpressionsAreReported() throws Exception {
        start();
        String link = "https://ads.example/c/1";
        // result hands back the callback's Boolean. true means the click was reported, and the
        // server logged its tracking link.
        assertEquals(true, result((AirbridgeCallback<Boolean> callback) -> Airbridge.click(link, callback)));
        assertEquals(link, server.clicks.get(0).getString("trackingLink"));
        Airbridge.impression("https://ads.example/i/1");

        // While tracking is stopped nothing is reported, and the callback gets false.
        Airbridge.stopTracking();
        // The stopped click still answers through the callback, with false.
        assertEquals(false, result((AirbridgeCallback<Boolean> callback) -> Airbridge.click(link, callback)));
        Airbridge.impression("https://ads.example/i/stopped");
        Airbridge.startTracking();
        Airbridge.impression("https://ads.example/i/2");
        // There are two impressions, not three: the one sent while stopped was dropped, so index 1
        // holds i/2.
        await(() -> server.impressions.size() == 2);
        assertEquals("https://ads.example/i/2", server.impressions.get(1).getString("trackingLink"));
        // There is still one click, because the stopped click was never sent.
        assertEquals(1, server.clicks.size());

        // A click the service does not take reaches the callback as a failure.
        server.stop();
        // With the server down, the failure that reaches onFailure is an IOException.
        assertTrue(result((AirbridgeCallback<Boolean> callback) -> Airbridge.click(link, callback)) instanceof IOException);
    }

    @Test
    public void job4_deeplinkComesFromTheIntent() throws Exception {
        start();
        Uri deeplink = Uri.parse("homeplus://product/42");
        Intent intent = new Intent(Intent.ACTION_VIEW, deeplink);
        // The deeplink is taken from the Intent's data Uri and handed back equal to the parsed
        // one.
        assertEquals(deeplink, result((AirbridgeCallback<Uri> callback) -> Airbridge.getDeeplink(intent, callback)));
    }

    @Test
    public void job5_currentUserIsKeptUntilExpiredAndPushTokenIsSent() throws Exception {
        start();
        AirbridgeUser user = Airbridge.getCurrentUser();
        user.setId("u-7");
        user.setEmail("u7@example.com");
        user.setPhone("01000000007");
        // Values set on the returned user show up through a fresh getCurrentUser call.
        assertEquals("u-7", Airbridge.getCurrentUser().getId());
        assertEquals("u7@example.com", Airbridge.getCurrentUser().getEmail());
        assertEquals("01000000007", Airbridge.getCurrentUser().getPhone());
        Airbridge.trackEvent("sign_in");
        await(() -> server.events.size() == 1);
        // The id set above travels under user.id in events tracked afterwards.
        assertEquals("u-7", server.events.get(0).getJSONObject("user").getString("id"));

        Airbridge.expireUser();
        // After expireUser, getCurrentUser still returns an object, but its id and email are null.
        assertNull(Airbridge.getCurrentUser().getId());
        assertNull(Airbridge.getCurrentUser().getEmail());

        Airbridge.registerPushToken("fcm-token-1");
        // A push token goes to its own server list, apart from events.
        await(() -> server.pushTokens.size() == 1);
        assertEquals("fcm-token-1", server.pushTokens.get(0).getString("pushToken"));
    }

    @Test
    public void job6_deviceInfoComesFromTheDeviceAndAliasesAreSent() throws Exception {
        start();
        AirbridgeDeviceInfo info = Airbridge.getDeviceInfo();
        String uuid = info.getAirbridgeGeneratedUUID();
        assertFalse(uuid.isEmpty());
        // The generated UUID is non-empty and stays the same across getDeviceInfo calls.
        assertEquals(uuid, Airbridge.getDeviceInfo().getAirbridgeGeneratedUUID());
        AdvertisingIdInfo adId = (AdvertisingIdInfo) result(
                (AirbridgeCallback<AdvertisingIdInfo> callback) -> info.getGoogleAdvertisingIdInfo(callback));
        // The id is compared with Google's client called directly, so the SDK must pass on that
        // same id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), adId.getId());

        Airbridge.setDeviceAlias("crm", "c-1");
        Airbridge.setDeviceAlias("shop", "s-1");
        Airbridge.trackEvent("both");
        Airbridge.removeDeviceAlias("crm");
        Airbridge.trackEvent("one");
        Airbridge.clearDeviceAlias();
        Airbridge.trackEvent("none");
        await(() -> server.events.size() == 3);
        JSONObject device = server.events.get(0).getJSONObject("device");
        assertEquals(uuid, device.getString("uuid"));
        assertEquals(adId.getId(), device.getString("gaid"));
        // Aliases accumulate per key. Because the check compares strings, the keys must serialize
        // in the order crm, then shop.
        assertEquals("{\"crm\":\"c-1\",\"shop\":\"s-1\"}", device.getJSONObject("alias").toString());
        assertEquals("{\"shop\":\"s-1\"}", server.events.get(1).getJSONObject("device").getJSONObject("alias").toString());
        // After clearDeviceAlias the alias object is still sent, but empty.
        assertEquals(0, server.events.get(2).getJSONObject("device").getJSONObject("alias").length());

        Airbridge.disableSDK();
        // While disabled, getDeviceInfo returns the null implementation instead of throwing. The
        // final enableSDK restores the enabled state.
        assertTrue(Airbridge.getDeviceInfo() instanceof AirbridgeDeviceInfoNullImpl);
        Airbridge.enableSDK();
    }

    @Test
    public void job7_pageEventsAreTrackedThroughTheBridge() throws Exception {
        start();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The bridge is registered on the WebView under the name AirbridgeNative. The shadow lets
        // the test fetch that object and call it as page script would.
        Airbridge.setJavascriptInterface(webView, "web-token-1");
        AirbridgeJavascriptInterface bridge =
                (AirbridgeJavascriptInterface) shadowOf(webView).getJavascriptInterface("AirbridgeNative");
        // The page's JSON uses the same field names as native events: category, action, value and
        // customAttributes.
        bridge.trackEvent("{\"category\":\"web_order\",\"action\":\"paid\",\"value\":12,\"customAttributes\":{\"sku\":\"W-1\"}}");

        await(() -> server.events.size() == 1);
        JSONObject event = server.events.get(0);
        assertEquals("web_order", event.getString("category"));
        assertEquals("paid", event.getString("action"));
        assertEquals(12, event.getInt("value"));
        assertEquals("W-1", event.getJSONObject("customAttributes").getString("sku"));
        // The web token given to setJavascriptInterface is added to the event sent through the
        // bridge.
        assertEquals("web-token-1", event.getString("webToken"));
    }
}
