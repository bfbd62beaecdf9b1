/*
 * Robolectric tests for ChatActivity against a local chat server that registers one project and
 * API key. start() launches the activity with every extra set. The activity then styles its
 * header, authenticates with the server and loads the page with the issued token. The page's own
 * script cannot run here, so ChatPage.post stands in for it by calling the ChatBridge interface.
 * The tests check the broadcasts the activity sends, URL filtering by the whitelist, the ways the
 * screen closes, and how page permission requests are answered.
 */
package com.norredor.chatbot.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norredor.chatbot.ChatBroadcast;
import com.norredor.chatbot.ChatPage;
import com.norredor.chatbot.R;
import com.norredor.chatbot.view.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;

    @Before
    public void setUp() throws Exception {
        server = new ChatServer();
        // The project id and API key registered here are the same values start() passes, and the
        // server URL serves as both auth domain and whitelist entry.
        server.register("project-1", "api-key-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The secure argument becomes the CHAT_SECURE string. Tests that don't depend on it pass null,
     * and a value that isn't a JSON object is expected to produce an error broadcast instead.
     */
    private ChatActivity start(String secure) {
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtra(ChatActivity.CHAT_URL, server.pageUrl())
                .putExtra(ChatActivity.CHAT_TITLE, "Help")
                .putExtra(ChatActivity.CHAT_TITLE_COLOR, Color.BLUE)
                .putExtra(ChatActivity.CHAT_HEADER_BACKGROUND_COLOR, Color.YELLOW)
                .putExtra(ChatActivity.CHAT_USER_KEY, "user-1")
                .putExtra(ChatActivity.CHAT_API_KEY, "api-key-1")
                .putExtra(ChatActivity.CHAT_SECURE, secure)
                .putExtra(ChatActivity.CHAT_AUTH_DOMAIN, server.url())
                .putExtra(ChatActivity.CHAT_AUTH_PROJECT_ID, "project-1")
                .putStringArrayListExtra(ChatActivity.CHAT_WHITE_LIST, new ArrayList<>(List.of(server.url())));
        // setup() drives the activity through create, start and resume, so the header and ChatView
        // exist when the tests query them.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheChatPageWithItsSettingAndBroadcastsThePageEvents() throws Exception {
        ChatActivity activity = start("{\"tier\":\"gold\"}");
        TextView title = activity.findViewById(R.id.chat_view_title);
        assertEquals("Help", title.getText().toString());
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.chat_view_close_button)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.findViewById(R.id.chat_view_header).getBackground()).getColor());

        ChatView view = activity.getChatView();
        // The page URL is loaded only after the token request comes back, so the test waits for
        // it.
        await(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(server.pageUrl() + "?userKey=user-1&token=" + server.tokenFor("project-1", "user-1"),
                shadowOf(view).getLastLoadedUrl());
        // The secure JSON reached the server inside the first accepted auth request as a nested
        // object.
        assertEquals("gold", server.accepted.get(0).getJSONObject("secure").getString("tier"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // URLs under the whitelisted server stay in the WebView (false); any other host is
        // intercepted (true).
        assertFalse(client.shouldOverrideUrlLoading(view, server.url() + "/help"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/"));

        // Page messages use single-quoted JSON. The message-received broadcast passes its raw
        // string through unchanged, as the later assertion on PARAM_MESSAGE_DATA shows.
        ChatPage.post(view, "{'action':'CHAT_INIT'}");
        ChatPage.post(view, "{'action':'CHAT_MESSAGE_SENT'}");
        ChatPage.post(view, "{'action':'CHAT_MESSAGE_RECEIVED','data':{'messageId':'m1'}}");
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", server.pageUrl());
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly four broadcasts, in the order of the events: CHAT_INIT, sent message, received
        // message, then the load error. Each one is limited to the app's own package.
        assertEquals(4, sent.size());
        for (Intent intent : sent) {
            assertEquals(app.getPackageName(), intent.getPackage());
        }
        assertEquals(ChatBroadcast.ACTION_CREATE, sent.get(0).getAction());
        assertEquals(ChatBroadcast.ACTION_MESSAGE_SENT, sent.get(1).getAction());
        assertEquals(ChatBroadcast.ACTION_MESSAGE, sent.get(2).getAction());
        assertEquals("{'action':'CHAT_MESSAGE_RECEIVED','data':{'messageId':'m1'}}",
                sent.get(2).getStringExtra(ChatBroadcast.PARAM_MESSAGE_DATA));
        Intent error = sent.get(3);
        assertEquals(ChatBroadcast.ACTION_ERROR, error.getAction());
        assertEquals(server.pageUrl(), error.getStringExtra(ChatBroadcast.PARAM_ERROR_URL));
        assertEquals(-2, error.getIntExtra(ChatBroadcast.PARAM_ERROR_CODE, 0));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", error.getStringExtra(ChatBroadcast.PARAM_ERROR_DESCRIPTION));
    }

    @Test
    public void aSecureThatIsNoJsonObjectIsBroadcastAsAnError() {
        start("gold");
        Intent error = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(ChatBroadcast.ACTION_ERROR, error.getAction());
        // The failure is reported through the same error extras as a page load error, with "auth"
        // in place of a URL.
        assertEquals("auth", error.getStringExtra(ChatBroadcast.PARAM_ERROR_URL));
        assertEquals(451, error.getIntExtra(ChatBroadcast.PARAM_ERROR_CODE, 0));
    }

    @Test
    public void theCloseButtonOrACloseBroadcastClosesTheScreen() {
        // Each closing path gets its own activity, because the first is already finishing after
        // the click.
        ChatActivity clicked = start(null);
        clicked.findViewById(R.id.chat_view_close_button).performClick();
        assertTrue(clicked.isFinishing());

        ChatActivity closed = start(null);
        // The close broadcast is sent without a package, yet it still reaches the activity.
        app.sendBroadcast(new Intent(ChatBroadcast.ACTION_CHAT_CLOSE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aPermissionRequestAsksOnlyForWhatIsMissingAndTellsThePageOnceAllAreGranted() throws Exception {
        // MODIFY_AUDIO_SETTINGS is granted beforehand, so of the two permissions the page asks
        // for, only RECORD_AUDIO is requested from the user.
        shadowOf(app).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        ChatActivity activity = start(null);
        ChatView view = activity.getChatView();
        ChatPage.post(view, "{'action':'CHAT_PERMISSION_REQUEST','data':['android.permission.RECORD_AUDIO','android.permission.MODIFY_AUDIO_SETTINGS']}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // On denial nothing is sent to the page.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // On grant, the page is told about every permission it asked for, including the one that
        // was already granted.
        assertEquals(ChatPage.sent("PERMISSION_GRANTED", "[\"android.permission.RECORD_AUDIO\",\"android.permission.MODIFY_AUDIO_SETTINGS\"]"),
                shadowOf(view).getLastEvaluatedJavascript());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatPage.post(view, "{'action':'CHAT_PERMISSION_REQUEST','data':['android.permission.RECORD_AUDIO']}");
        // With every permission already held, no new request is made, because the last request is
        // still the earlier object. The page gets its answer at once.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(ChatPage.sent("PERMISSION_GRANTED", "[\"android.permission.RECORD_AUDIO\"]"), shadowOf(view).getLastEvaluatedJavascript());
    }
}
