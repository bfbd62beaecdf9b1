package com.norredor.chatbot.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norredor.chatbot.ChatLog;
import com.norredor.chatbot.ChatUtility;
import com.norredor.chatbot.auth.ChatAuth;
import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatActionListener;
import com.norredor.chatbot.inf.ChatViewEventListener;
import com.norredor.chatbot.inf.PermissionNotifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat page in a web view.
 * <p>
 * Opening: with an auth domain in the setting, a token is first got through {@link ChatAuth}; the
 * page URL then gets the query parameters userKey and token (each only when there is one). With a
 * white list, the view opens only URLs that start with one of its entries.
 * <p>
 * Page to app: the page calls {@code ChatBridge.postMessage(json)}, json being an object with its
 * "action" and the action's fields. Every message goes to the {@link ChatActionListener}; to the
 * {@link ChatViewEventListener}, CHAT_INIT as onChatCreate, CHAT_MESSAGE_SENT as
 * onChatMessageSent, CHAT_PERMISSION_REQUEST ("data": the Android permission names) as
 * onPermissionRequest, answered with PERMISSION_GRANTED once all are granted, and any other as
 * onChatAction. Listeners are called on the main thread.
 * <p>
 * App to page: {@link #sendMessage(String, String)} runs
 * {@code window.postMessage({"type": type, "payload": payload}, "*")} in the page.
 */
public class ChatView extends WebView {
    /**
     * The page reaches the app as window.ChatBridge, so renaming this breaks every postMessage
     * call the page makes.
     */
    private static final String BRIDGE_NAME = "ChatBridge";

    private ChatSetting mSetting;
    private ChatViewEventListener mEventListener;
    private ChatActionListener mChatActionListener;
    private List<String> mWhiteList;
    /**
     * Bridge calls and off-thread sendMessage calls are moved onto the main thread through this
     * handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ChatLog mLog = new ChatLog("ChatView");

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, ChatViewEventListener eventListener) {
        initialize(new ChatSetting(url), eventListener);
    }

    public void initialize(ChatSetting setting, ChatViewEventListener eventListener) {
        mSetting = setting;
        mEventListener = eventListener;
        // The bridge and window.postMessage need JavaScript; DOM storage lets the page use
        // localStorage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Added before the first loadUrl, because an injected object shows in the page only from
        // the next load on.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the view where it is, so a URL outside the white list is
                // not opened.
                return !isAllowed(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Goes to the same onError as auth failures.
                notifyChatError(new ChatError(failingUrl, errorCode, description));
            }
        });

        // With no auth domain the page opens at once, without a token.
        if (ChatUtility.isEmpty(setting.getAuthDomain())) {
            load(null);
            return;
        }
        // The token arrives later; until then nothing loads, and on an auth error only onError is
        // called.
        new ChatAuth(setting.getAuthDomain(), setting.getAuthProjectId(), setting.getUserKey(), null)
                .setApiKey(setting.getApiKey())
                .setSecure(setting.getSecure())
                .setOnAuthTokenListener(new ChatAuth.OnAuthTokenListener() {
                    @Override
                    public void onAuthToken(String token) {
                        load(token);
                    }
                })
                .setOnAuthErrorListener(new ChatAuth.OnAuthErrorListener() {
                    @Override
                    public void onAuthError(ChatError error) {
                        notifyChatError(error);
                    }
                })
                .request();
    }

    private void load(String token) {
        // Example: page URL p with userKey u1 and token t becomes p?userKey=u1&token=t. Existing
        // query parameters stay, and the values are encoded.
        Uri.Builder builder = Uri.parse(mSetting.getUrl()).buildUpon();
        if (!ChatUtility.isEmpty(mSetting.getUserKey())) {
            builder.appendQueryParameter("userKey", mSetting.getUserKey());
        }
        // A token is added whenever it is non-null, unlike the user key, which must also be
        // non-empty.
        if (token != null) {
            builder.appendQueryParameter("token", token);
        }
        loadUrl(builder.build().toString());
    }

    /** URL prefixes the view may open; null lets it open any. */
    public void setWhiteList(List<String> whiteList) {
        mWhiteList = whiteList;
    }

    private boolean isAllowed(String url) {
        // An empty list, unlike null, blocks every URL.
        if (mWhiteList == null) {
            return true;
        }
        for (String prefix : mWhiteList) {
            // Prefixes are compared as plain, case-sensitive text.
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public void setChatActionListener(ChatActionListener listener) {
        mChatActionListener = listener;
    }

    /**
     * Does nothing until initialize has set a listener.
     */
    public void notifyChatError(ChatError error) {
        if (mEventListener != null) {
            mEventListener.onError(error);
        }
    }

    public void sendMessage(String type) {
        sendMessage(type, null);
    }

    /** @param payload JSON text, or null for none */
    public void sendMessage(String type, String payload) {
        // Example: type "A" with payload {"x":1} runs
        // window.postMessage({"type":"A","payload":{"x":1}}, "*"). The type is quoted, but the
        // payload goes in as raw script text, so it must be valid JSON.
        final String script = "window.postMessage({\"type\":" + JSONObject.quote(type)
                + (payload == null ? "" : ",\"payload\":" + payload) + "}, \"*\")";
        // evaluateJavascript must run on the UI thread. Calls from other threads are posted and
        // run later, in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private void onPageMessage(String message) {
        JSONObject payload;
        // Text that is not a JSON object is only logged, and no listener hears of it.
        try {
            payload = new JSONObject(message);
        } catch (JSONException e) {
            mLog.debug("Not a JSON object", message);
            return;
        }
        // A missing action gives an empty string, which ends up in onChatAction.
        String action = payload.optString("action");
        // This listener hears every message, including the ones handled below, and hears it before
        // them.
        if (mChatActionListener != null) {
            mChatActionListener.onAction(action, payload);
        }
        if (mEventListener == null) {
            return;
        }
        if ("CHAT_INIT".equals(action)) {
            mEventListener.onChatCreate();
        } else if ("CHAT_MESSAGE_SENT".equals(action)) {
            mEventListener.onChatMessageSent();
        } else if ("CHAT_PERMISSION_REQUEST".equals(action)) {
            // A missing or non-array "data" gives an empty list, not an error.
            final JSONArray permissions = payload.optJSONArray("data");
            List<String> needPermissions = new ArrayList<>();
            for (int i = 0; permissions != null && i < permissions.length(); i++) {
                // optString turns each entry into its text.
                needPermissions.add(permissions.optString(i));
            }
            mEventListener.onPermissionRequest(needPermissions, new PermissionNotifier() {
                @Override
                public void notifyPermissionGrant() {
                    // Answers with the array exactly as the page sent it; if the page sent none,
                    // the payload is the script literal null.
                    sendMessage("PERMISSION_GRANTED", String.valueOf(permissions));
                }
            });
        } else {
            // The raw text is passed on, not the parsed object.
            mEventListener.onChatAction(message);
        }
    }

    /** The object the page sees as ChatBridge; its calls come on a background thread. */
    private class Bridge {
        /**
         * This annotation is what lets the page call the method.
         */
        @JavascriptInterface
        public void postMessage(final String message) {
            // Posting moves each message and its listeners onto the main thread, one at a time and
            // in arrival order.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPageMessage(message);
                }
            });
        }
    }
}
