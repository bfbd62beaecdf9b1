/*
 * Robolectric tests of the push messaging SDK, run against a local message server on the port
 * taken from PMSUtil.getServerUrl. They cover the PMS singleton's stored settings, device
 * certification and what it saves and sends, and paged inbox sync into the local store. They also
 * cover read reports with the badge that follows the unread count, opening and closing the inbox,
 * decrypting a Base64 SEED and gzip payload, unzipping, and answers with a code other than 000.
 * certify and sync each issue a request and wait until its callback adds a code to the shared
 * codes list. tearDown stops the server and clears PMS, so each test starts without an instance.
 */
package com.drataro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.drataro.sdk.api.request.DeviceCert;
import com.drataro.sdk.api.request.NewMsg;
import com.drataro.sdk.api.request.ReadMsg;
import com.drataro.sdk.bean.Msg;
import com.drataro.sdk.bean.MsgGrp;
import com.drataro.sdk.common.compress.CZip;
import com.drataro.sdk.common.security.SA2Dec;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.Prefs;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.pms.MsgApiServer;

@RunWith(RobolectricTestRunner.class)
public class PMSTest {

    /**
     * This is Robolectric's application for the test. PMS, its preferences and its message store
     * all work through it.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private MsgApiServer server;
    /** Codes that the request callbacks got, in order. */
    private final List<String> codes = new ArrayList<>();

    /**
     * An empty activity that the inbox test starts and then finishes. It is public and static so
     * Robolectric can build it by class name.
     */
    public static class InboxActivity extends Activity {
    }

    /** Gives the device an ANDROID_ID and starts the message server where the manifest says. */
    public static MsgApiServer startServer(Application context) throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e2c3b4a596877");
        // Only the port of the configured URL is used, so the server listens where the SDK already
        // sends its requests.
        MsgApiServer server = new MsgApiServer(URI.create(PMSUtil.getServerUrl(context)).getPort());
        // The app key is registered here. A server without this registration answers certification
        // with 101, as the last test shows.
        server.register("homeplus");
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
        // clear drops the singleton so the next getInstance builds a new one. It returns true only
        // when there was an instance to drop.
        PMS.clear();
    }

    /**
     * Runs the main looper, where answers and broadcasts arrive, its clock keeping pace with real
     * time, until the condition holds.
     */

    /** Certifies the device and waits for the callback; returns its code. */
    private String certify(JSONObject userData) throws Exception {
        // The index is taken before the request, so the returned code is this request's even when
        // codes already holds earlier ones.
        int before = codes.size();
        new DeviceCert(context).request(userData, (code, json) -> codes.add(code));
        await(() -> codes.size() > before);
        return codes.get(before);
    }

    private String addMessage(String msgId, String group, String type, String regDate, String expireDate) throws Exception {
        // Every field is filled, with empty strings for the unused ones. The returned string is
        // the server's user message id, which tests later use for read reports and store lookups.
        return server.addMessage("homeplus", new JSONObject().put("msgId", msgId).put("msgGrpCd", group)
                .put("msgGrpNm", "group " + group).put("msgType", type).put("regDate", regDate).put("expireDate", expireDate)
                .put("pushTitle", "title " + msgId).put("pushMsg", "text " + msgId).put("msgText", "").put("appLink", "")
                .put("iconName", "").put("pushImg", "").put("map1", "").put("map2", "").put("map3", ""));
    }

    /** Syncs the inbox two messages a page and waits for the callback. */
    private void sync() throws Exception {
        int before = codes.size();
        // Only the first callback is awaited. Later callbacks from the same sync add more codes to
        // the same list.
        new NewMsg(context).request("A", "-1", "", "1", "2", (code, json) -> codes.add(code));
        await(() -> codes.size() > before);
    }

    @Test
    public void setUpKeepsSettingsAcrossInstancesUntilClear() {
        // The two-argument getInstance stores the project id. The message and notification flags
        // both start at Y.
        PMS pms = PMS.getInstance(context, "1234567890");
        assertEquals("1234567890", PMSUtil.getGCMProjectId(context));
        assertEquals("Y", pms.getMsgFlag());
        assertEquals("Y", pms.getNotiFlag());
        pms.setCustId("cust-1");
        pms.setRingMode(false);
        pms.setVibeMode(false);
        pms.setPopupNoti(false);
        pms.setIsPopupActivity(true);

        // The one-argument getInstance returns the same live instance.
        PMS again = PMS.getInstance(context);
        assertSame(pms, again);
        assertEquals("cust-1", again.getCustId());
        assertEquals("N", again.getRingMode());

        // The status is set to complete so the lines below can show that clear resets it to
        // pending.
        PMSUtil.setDeviceCertStatus(context, "devicecert_complete");
        // The first clear removes an instance; the second finds none and returns false.
        assertTrue(PMS.clear());
        assertEquals("devicecert_pending", PMSUtil.getDeviceCertStatus(context));
        assertFalse(PMS.clear());

        // After clear, a new instance still reads the customer id and modes from storage. clear
        // drops the instance and the cert status, not these settings.
        PMS fresh = PMS.getInstance(context);
        assertNotSame(pms, fresh);
        assertEquals("cust-1", fresh.getCustId());
        assertEquals("N", fresh.getRingMode());
        assertEquals("N", fresh.getVibeMode());
        assertEquals("N", fresh.getPopupNoti());
        assertTrue(fresh.getIsPopupActivity());
    }

    @Test
    public void deviceCertRegistersAppliesTheFlagsAndSendsQueuedReads() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        pms.setCustId("cust-1");
        PMSUtil.setGCMToken(context, "token-1");
        String first = addMessage("9001", "10", "T", "20240101000000", "20991231000000");
        String second = addMessage("9002", "10", "T", "20240102000000", "20991231000000");
        // Certification copies these flags from the server's answer into the PMS flags, which are
        // checked below.
        server.msgFlag = "N";
        server.notiFlag = "N";
        TextView badge = new TextView(context);
        // The badge is bound before certification, so the callback already sees the unread count:
        // 2, for the two added messages.
        pms.bindBadge(badge);
        // one report as the popup queues it, one in the older plain form that the server refuses (104)
        PMSUtil.arrayToPrefs(context, "read_list", PMSUtil.getReadParam("9001"));
        PMSUtil.arrayToPrefs(context, "read_list", "9002");

        List<CharSequence> badgeAtAnswer = new ArrayList<>();
        // The userData sent here is stored by the server in the device record under userData.
        new DeviceCert(context).request(new JSONObject().put("tier", "gold"), (code, json) -> {
            codes.add(code);
            badgeAtAnswer.add(badge.getText());
        });
        await(() -> codes.size() == 1);
        assertEquals("000", codes.get(0));
        assertEquals("2", badgeAtAnswer.get(0).toString());

        // The device record is keyed by the SDK's UUID. Its 36 characters match a hyphenated UUID
        // string.
        JSONObject device = server.devices.get(PMSUtil.getUUID(context));
        assertEquals("homeplus", device.getString("appKey"));
        assertEquals(36, device.getString("uuid").length());
        assertEquals("token-1", device.getString("pushToken"));
        assertEquals("cust-1", device.getString("custId"));
        assertEquals("gold", device.getJSONObject("userData").getString("tier"));
        // The appUserId the server assigned is also saved locally.
        assertEquals(device.getString("appUserId"), PMSUtil.getAppUserId(context));
        assertEquals("devicecert_complete", PMSUtil.getDeviceCertStatus(context));
        assertEquals("N", pms.getMsgFlag());
        assertEquals("N", pms.getNotiFlag());

        String user = device.getString("appUserId");
        // Queued read reports are sent after certification. The test waits until both messages are
        // read on the server and read_list is empty.
        await(() -> server.isRead(user, first) && server.isRead(user, second));
        await(() -> PMSUtil.arrayFromPrefs(context, "read_list").length() == 0);

        // logs go once a day; a second certification keeps the user
        await(() -> server.logs.size() == 1);
        // A second certification keeps the saved appUserId and sends no new log.
        assertEquals("000", certify(null));
        assertEquals(user, PMSUtil.getAppUserId(context));
        assertEquals(1, server.logs.size());
    }

    @Test
    public void newMsgSyncsTheInboxPageByPageIntoTheStore() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        assertEquals("000", certify(null));
        String u1 = addMessage("101", "10", "T", "20240101000000", "20991231000000");
        addMessage("102", "10", "T", "20240102000000", "20991231000000");
        addMessage("103", "20", "T", "20240103000000", "20000101000000");
        addMessage("104", "30", "H", "20240104000000", "20991231000000");
        addMessage("105", "10", "T", "20240105000000", "20991231000000");

        // Five messages are synced across groups 10, 20 (already expired) and 30, which is of type
        // H.
        sync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("000", "000"), codes);
        // max_user_msg_id holds 5 after five messages were synced.
        assertEquals("5", new Prefs(context).getString("max_user_msg_id"));

        Cursor groups = pms.selectMsgGrpList();
        // There are two groups: 10, and -1, where the type H message 104 is stored. The expired
        // message in 20 is not stored and leaves no group behind.
        assertEquals(2, groups.getCount());
        groups.close();
        MsgGrp group = pms.selectMsGrp("10");
        assertEquals("105", group.msgId);
        // Group 10's summary shows its latest message, 105, and a count of three unread.
        assertEquals("3", group.newMsgCnt);
        Cursor html = pms.selectMsgList("MSG_GRP_CD = '-1'");
        assertTrue(html.moveToFirst());
        assertEquals("104", new Msg(html).msgId);
        assertNull(pms.selectMsgWhereMsgId("103"));
        assertNull(pms.selectMsGrp("20"));
        // Four messages are unread: 101, 102, 104 and 105.
        assertEquals(4, pms.selectNewMsgCnt());
        assertEquals(3, pms.selectMsgList(10, 0).getCount());

        // Marking by user message id sets readYn to Y and brings unread from 4 to 3.
        pms.updateReadMsgWhereUserMsgId(u1);
        assertEquals(3, pms.selectNewMsgCnt());
        assertEquals("Y", pms.selectMsgWhereUserMsgId(u1).readYn);
        // Deleting group -1 removes 104, leaving 2 unread. Deleting 105 by message id then leaves
        // only 102, so 1.
        pms.deleteMsgGrp("-1");
        assertEquals(2, pms.selectNewMsgCnt());
        pms.deleteMsgId("105");
        assertEquals(1, pms.selectNewMsgCnt());
        // After deleteAll, no group and no message rows remain.
        pms.deleteAll();
        assertNull(pms.selectMsGrp("10"));
        assertEquals(0, pms.selectMsgList(10, 2).getCount());
    }

    @Test
    public void readMsgMarksReadOnTheServerAndLocallyAndTheBadgeFollows() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        assertEquals("000", certify(null));
        String u1 = addMessage("201", "10", "T", "20240101000000", "20991231000000");
        String u2 = addMessage("202", "10", "T", "20240102000000", "20991231000000");
        String u3 = addMessage("203", "20", "T", "20240103000000", "20991231000000");
        String u4 = addMessage("204", "20", "T", "20240104000000", "20991231000000");
        sync();
        TextView badge = new TextView(context);
        pms.bindBadge(badge);
        // The badge updates asynchronously after binding, so the test waits for 4 instead of
        // reading it at once.
        await(() -> "4".contentEquals(badge.getText()));
        String user = PMSUtil.getAppUserId(context);

        // This read names group 10 and two user message ids. Both become read, and the badge drops
        // from 4 to 2.
        new ReadMsg(context).request("10", u1, u2, (code, json) -> codes.add(code));
        await(() -> "2".contentEquals(badge.getText()));
        assertTrue(server.isRead(user, u1) && server.isRead(user, u2));

        // The same kind of read, sent as a JSONArray of getReadParam entries keyed by message id.
        // The local row also turns to Y.
        new ReadMsg(context).request(new JSONArray().put(PMSUtil.getReadParam("203")), (code, json) -> codes.add(code));
        await(() -> "1".contentEquals(badge.getText()));
        assertTrue(server.isRead(user, u3));
        assertEquals("Y", pms.selectMsgWhereMsgId("203").readYn);

        // requestUserId takes plain user message ids.
        new ReadMsg(context).requestUserId(new JSONArray().put(u4), (code, json) -> codes.add(code));
        await(() -> "0".contentEquals(badge.getText()));
        assertTrue(server.isRead(user, u4));
        // Once the count reaches zero, the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, pms.selectNewMsgCnt());
        // Every request, including the certification and the sync, was answered with 000.
        assertEquals(List.of("000", "000", "000", "000", "000"), codes);
    }

    @Test
    public void aMessageThatCannotBeReadStillEndsTheSync() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        assertEquals("000", certify(null));
        addMessage("111", "10", "T", "20240101000000", "20991231000000");
        // Message 112 has an empty expireDate. The sync still ends with 000 callbacks and keeps
        // 111 in the store.
        addMessage("112", "10", "T", "20240102000000", "");

        sync();
        assertEquals(List.of("000", "000"), codes);
        assertNotNull(pms.selectMsgWhereMsgId("111"));
    }

    @Test
    public void badgeShowsTheCountAndTheInboxOpensAndCloses() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        TextView badge = new TextView(context);
        pms.bindBadge(badge);
        // bindBadge(context, n) sets the count on the bound view directly and makes it visible.
        pms.bindBadge(context, 7);
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        pms.setInboxActivity(InboxActivity.class.getName());
        // showMsgBox starts the activity named by setInboxActivity. Robolectric records the intent
        // instead of launching it.
        pms.showMsgBox(context);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the recorded intent and set up to resumed, so closeMsgBox has
        // a live activity to finish.
        Activity inbox = Robolectric.buildActivity(InboxActivity.class, started).setup().get();

        pms.closeMsgBox(context);
        // Finishing is posted to the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void sa2DecDecryptsABase64SeedGzipPayload() throws Exception {
        // The payload is built in the order the decoder must undo: gzip the UTF-8 text,
        // SEED-encrypt it block by block with the default PKCS7 padding under the 16-byte key,
        // then encode it as Base64.
        String text = "{\"title\":\"푸시 알림\",\"body\":\"오늘의 특가\"}";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        cipher.init(true, new KeyParameter("0123456789abcdef".getBytes(StandardCharsets.UTF_8)));
        byte[] plain = zipped.toByteArray();
        // getOutputSize allows for the padded length. length then counts the bytes actually
        // written, and copyOf trims the array to that count.
        byte[] encrypted = new byte[cipher.getOutputSize(plain.length)];
        int length = cipher.processBytes(plain, 0, plain.length, encrypted, 0);
        length += cipher.doFinal(encrypted, length);
        String payload = Base64.getEncoder().encodeToString(Arrays.copyOf(encrypted, length));

        assertEquals(text, SA2Dec.decrypt(payload, "0123456789abcdef"));
        // A wrong key gives null instead of an exception.
        assertNull(SA2Dec.decrypt(payload, "fedcba9876543210"));
    }

    @Test
    public void unzipWritesEveryEntryAndItsFolders() throws Exception {
        File zip = new File(context.getCacheDir(), "inbox.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The img/ folder entry has no bytes and one file inside it, so unzip must create
            // folders as it goes.
            for (String name : new String[] {"a.txt", "img/", "img/b.txt", "c.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each file's content is its own name, so the read-back check compares each file
                // against its name.
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
            }
        }
        File dir = new File(context.getCacheDir(), "inbox");

        assertTrue(CZip.unzip(zip.getPath(), dir.getPath()));
        for (String name : new String[] {"a.txt", "img/b.txt", "c.txt"}) {
            assertEquals(name, new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void anAnswerOtherThan000ReachesTheCallbackAndChangesNothing() throws Exception {
        PMS pms = PMS.getInstance(context, "1234567890");
        // The server is replaced on the same port by one where the app key is not registered.
        server.stop();
        server = new MsgApiServer(URI.create(PMSUtil.getServerUrl(context)).getPort());
        addMessage("301", "10", "T", "20240101000000", "20991231000000");

        // A certification answered with 101 saves no appUserId, leaves the flags at Y and
        // registers no device.
        assertEquals("101", certify(null));
        assertEquals("", PMSUtil.getAppUserId(context));
        assertEquals("Y", pms.getMsgFlag());
        assertTrue(server.devices.isEmpty());

        sync();
        // The sync is answered with 102, stores no messages and leaves max_user_msg_id at -1.
        assertEquals("102", codes.get(1));
        assertEquals(0, pms.selectNewMsgCnt());
        assertEquals("-1", new Prefs(context).getString("max_user_msg_id"));
    }
}
