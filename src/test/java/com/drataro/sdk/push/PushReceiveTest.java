/*
 * Robolectric tests that follow a push from arrival to what the app and user see. FCM data
 * messages are built as Bundles and handed straight to FCMPushService; MQTT pushes come from a
 * Moquette broker run in the test JVM. The assertions cover shown notifications, app broadcasts,
 * stored messages, the popup activity, wake locks and push tokens. setUp starts the local message
 * API server for every test, but only the MQTT tests start a broker. tearDown therefore resets the
 * MQTTBinder statics only when a broker ran, and it always stops the server and clears PMS.
 */
package com.drataro.sdk.push;

import static com.drataro.sdk.PMSTest.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drataro.sdk.PMS;
import com.drataro.sdk.api.request.DeviceCert;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.push.mqtt.MQTTBinder;
import com.drataro.sdk.push.mqtt.MQTTService;
import com.google.firebase.messaging.RemoteMessage;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import standin.pms.MsgApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest {

    /**
     * FCM messages are handled only when their "from" equals this value. The first test shows that
     * a message from "999" is neither notified nor stored.
     */
    private static final String SENDER = "1234567890";
    private final Application context = RuntimeEnvironment.getApplication();
    private MsgApiServer server;
    /**
     * Stays null unless startBroker ran, and tearDown relies on that to decide whether to stop the
     * broker and reset MQTTBinder.
     */
    private Server broker;

    @Before
    public void setUp() throws Exception {
        server = startServer(context);
    }

    @After
    public void tearDown() throws Exception {
        if (broker != null) {
            broker.stopServer();
            // the SDK keeps one MQTT client per process; start the next test without it
            for (String name : new String[] {"instance", "child"}) {
                // Reflection ties this test to the two private field names, so getDeclaredField
                // throws NoSuchFieldException if either is renamed.
                Field field = MQTTBinder.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        server.stop();
        PMS.clear();
    }

    /** The served broker on the port of the manifest's PMS_MQTT_SERVER_URL_TCP, anyone allowed. */
    private void startBroker() throws Exception {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(URI.create(PMSUtil.getMQTTServerUrl(context)).getPort()));
        config.setProperty("websocket_port", "disabled");
        // With persistence off, no sessions or queued messages survive from one test's broker to
        // the next.
        config.setProperty("persistence_enabled", "false");
        // Anonymous access lets both the SDK client and the test's "sender" client connect without
        // credentials.
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(config);
    }

    /**
     * Runs a DeviceCert request, blocks until its callback reports a code, and requires "000". It
     * then returns the app user id that the MQTT tests look for among the broker's connected
     * client IDs.
     */
    private String certify() throws Exception {
        List<String> codes = new ArrayList<>();
        new DeviceCert(context).request(null, (code, json) -> codes.add(code));
        await(() -> !codes.isEmpty());
        assertEquals("000", codes.get(0));
        return PMSUtil.getAppUserId(context);
    }

    private static JSONObject push(String msgId, String title, String text) throws Exception {
        // Key "i" carries the message id that the tests later find in broadcasts, listener extras
        // and stored messages; "t" is always "T", like the one-key wake-up push.
        return new JSONObject().put("i", msgId).put("t", "T").put("notiTitle", title).put("notiMsg", text);
    }

    /** An FCM data message, as Firebase hands it to the service. */
    private void fcm(String from, JSONObject data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // The FCM message id is derived from "i", so "5001" gives "fcm-5001". A push without "i"
        // gets "fcm-" because optString returns an empty string.
        bundle.putString("google.message_id", "fcm-" + data.optString("i"));
        // The cast turns data.keys() into an Iterable so the for-each loop can copy every JSON
        // field into the Bundle as a string extra.
        for (String key : (Iterable<String>) data::keys) {
            bundle.putString(key, data.getString(key));
        }
        // Each call builds a fresh service and invokes onMessageReceived directly on the test
        // thread, so no Firebase connection is involved.
        Robolectric.buildService(FCMPushService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    private List<Notification> notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private List<Intent> appBroadcasts() {
        return shadowOf(context).getBroadcastIntents().stream()
                .filter(i -> "com.drataro.sdk.push".equals(i.getAction())).collect(Collectors.toList());
    }

    /** Publishes on the app key's topic until a notification shows. */
    private void publishUntilShown(JSONObject push) throws Exception {
        // Uses a client ID other than the SDK's user id, because an MQTT broker drops an existing
        // session when a second client connects with the same ID.
        MqttClient sender = new MqttClient(PMSUtil.getMQTTServerUrl(context), "sender", new MemoryPersistence());
        sender.connect();
        long end = System.currentTimeMillis() + 10_000;
        // Publishing is repeated because the message is QoS 1 but not retained. Anything sent
        // before the SDK subscribes is lost, so the loop resends every 200 ms for up to 10
        // seconds.
        while (notifications().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sender.publish("homeplus", push.toString().getBytes(StandardCharsets.UTF_8), 1, false);
            Thread.sleep(200);
            // Runs work the SDK posted to the main looper, where the notification is raised,
            // before the loop checks again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        sender.disconnect();
        sender.close();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none. contentEquals compares the characters even when getText returns a
     * styled CharSequence.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fcmMessageIsStoredOnceBroadcastToTheAppAndNotified() throws Exception {
        PMS pms = PMS.getInstance(context, SENDER);
        pms.setPopupNoti(false);
        List<Bundle> heard = new ArrayList<>();
        pms.setOnReceivePushListener((c, extras) -> heard.add(extras));

        // The push from the wrong sender goes first, so the single notification awaited next can
        // only be the SENDER push. The null lookup for 5000 confirms it was not stored.
        fcm("999", push("5000", "other sender", "dropped"));
        fcm(SENDER, push("5001", "오늘의 특가", "지금 확인하세요"));
        await(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("오늘의 특가", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("지금 확인하세요", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, appBroadcasts().size());
        assertEquals("5001", appBroadcasts().get(0).getStringExtra("i"));
        assertEquals("5001", heard.get(0).getString("i"));
        assertNotNull(pms.selectMsgWhereMsgId("5001"));
        assertNull(pms.selectMsgWhereMsgId("5000"));

        // A repeat of message id 5001 must yield no second broadcast and no second listener call.
        // Idling the looper first gives any queued handling the chance to run before the counts
        // are checked.
        fcm(SENDER, push("5001", "오늘의 특가", "지금 확인하세요"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, appBroadcasts().size());
        assertEquals(1, heard.size());
    }

    @Test
    public void alertPushOpensThePopupWhoseButtonsReportAndClose() throws Exception {
        PMS pms = PMS.getInstance(context, SENDER);
        // The text passed here is expected as the popup's title, which the test checks with
        // findText.
        pms.setPopupSetting(true, "쇼핑 알림");
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // processState is not a public field, so it is set by reflection. Together with
        // IMPORTANCE_FOREGROUND, it makes the shadow ActivityManager report this app's process as
        // running in front.
        Field state = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        state.setAccessible(true);
        state.setInt(front, 2);
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(front));

        fcm(SENDER, push("6001", "배송 알림", "상품이 출발했습니다"));
        await(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), started.getComponent().getClassName());

        // Both popups are built from the same recorded Intent, so each one receives the push's
        // extras just as the real launch would.
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, started).setup().get();
        View root = popup.findViewById(android.R.id.content);
        assertNotNull(findText(root, "쇼핑 알림"));
        assertNotNull(findText(root, "상품이 출발했습니다"));
        // "자세히 보기" is expected to finish the popup, record 6001 in the read_list preference and
        // send a notification-click broadcast carrying i=6001.
        findText(root, "자세히 보기").performClick();
        assertTrue(popup.isFinishing());
        JSONArray reads = PMSUtil.arrayFromPrefs(context, "read_list");
        assertEquals("6001", reads.getJSONObject(0).getString("msgId"));
        Intent click = shadowOf(context).getBroadcastIntents().stream()
                .filter(i -> "com.drataro.sdk.notification".equals(i.getAction())).findFirst().get();
        assertEquals("6001", click.getStringExtra("i"));

        PushPopupActivity again = Robolectric.buildActivity(PushPopupActivity.class, started).setup().get();
        findText(again.findViewById(android.R.id.content), "닫기").performClick();
        assertTrue(again.isFinishing());
        // Closing with "닫기" adds no read entry, so the list still holds only the entry written by
        // the first popup.
        assertEquals(1, PMSUtil.arrayFromPrefs(context, "read_list").length());
    }

    @Test
    public void wakeUpPushConnectsToTheBrokerAndHandlesWhatIsPublishedThere() throws Exception {
        startBroker();
        PMS pms = PMS.getInstance(context, SENDER);
        pms.setPopupNoti(false);
        String user = certify();

        // A push carrying only "t" has no id or title. It makes the SDK connect its MQTT client,
        // named by the user id, and shows nothing.
        fcm(SENDER, new JSONObject().put("t", "T"));
        await(() -> broker.listConnectedClients().stream().anyMatch(c -> c.getClientID().equals(user)));
        assertTrue(notifications().isEmpty());

        publishUntilShown(push("7001", "MQTT 알림", "브로커에서 왔습니다"));
        assertEquals("MQTT 알림", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("7001", appBroadcasts().get(0).getStringExtra("i"));

        // Advancing the main looper's clock 60 seconds lets the SDK's scheduled work run, after
        // which its client must leave the broker.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        await(() -> broker.listConnectedClients().stream().noneMatch(c -> c.getClientID().equals(user)));
    }

    @Test
    public void startMQTTServiceOpensASessionThatReceivesAndStopEndsIt() throws Exception {
        startBroker();
        PMS pms = PMS.getInstance(context, SENDER);
        pms.setPopupNoti(false);
        String user = certify();

        pms.startMQTTService(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric, startService only records the Intent. The test therefore builds the
        // service from that Intent itself, so onStartCommand runs with the "MQTT.START" extra.
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(MQTTService.class.getName(), start.getComponent().getClassName());
        assertEquals("MQTT.START", start.getStringExtra(MQTTService.INTENT_ACTION));
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class, start).create().startCommand(0, 1);

        publishUntilShown(push("8001", "세션 알림", "서비스가 받았습니다"));
        assertTrue(broker.listConnectedClients().stream().map(ClientDescriptor::getClientID).anyMatch(user::equals));

        pms.stopMQTTService(context);
        // As with starting, stopping is only recorded. destroy() then runs onDestroy, after which
        // the session must disappear from the broker.
        assertEquals(MQTTService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        await(() -> broker.listConnectedClients().stream().noneMatch(c -> c.getClientID().equals(user)));
    }

    @Test
    public void aStartWhileTheScreenIsOffWakesItForThirtySecondsAlsoWhenAnotherStartFollows() {
        Intent start = new Intent(context, MQTTService.class).putExtra(MQTTService.INTENT_ACTION, "MQTT.START");
        ShadowPowerManager power = shadowOf(context.getSystemService(PowerManager.class));
        power.setIsScreenOn(false);
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class, start).create().startCommand(0, 1);
        // Takes the most recently created wake lock, which the start issued while the screen was
        // off.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        power.setIsScreenOn(true);
        // This second start comes with the screen on. The lock must still be released when the 30
        // seconds run out, rather than being held or extended by the second start.
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void imagePushShowsABigPictureNotification() throws Exception {
        PMS pms = PMS.getInstance(context, SENDER);
        pms.setPopupNoti(false);
        pms.setUseBigText(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 64x32 PNG is served by the local server, and notiImg carries its URL. Checking a
        // width of 64 shows the notification holds the served picture at its own size.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = server.addImage("sale.png", png.toByteArray());

        fcm(SENDER, push("9001", "이미지 알림", "새 상품").put("notiImg", url));
        await(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        Bitmap picture = shown.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(64, picture.getWidth());
    }

    @Test
    public void tokensFromFirebaseAreWhatTheNextDeviceCertSends() throws Exception {
        PMS pms = PMS.getInstance(context, SENDER);
        // Calls the Firebase callback directly; the token must become the SDK's push token and be
        // the pushToken the next DeviceCert sends.
        Robolectric.buildService(FCMPushService.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", pms.getPushToken());
        certify();
        // The server keeps the registered devices keyed by the SDK's device UUID, so this reads
        // what the last certify request sent.
        assertEquals("fcm-token-1", server.devices.get(PMSUtil.getUUID(context)).getString("pushToken"));

        List<String> tokens = new ArrayList<>();
        new FCMRequestToken(context, SENDER, (ok, token) -> tokens.add(token)).execute();
        await(() -> !tokens.isEmpty());
        // The token value is not assumed; whatever the callback delivers must also be stored and
        // sent on the next certify.
        assertEquals(tokens.get(0), pms.getPushToken());
        certify();
        assertEquals(tokens.get(0), server.devices.get(PMSUtil.getUUID(context)).getString("pushToken"));
    }
}
