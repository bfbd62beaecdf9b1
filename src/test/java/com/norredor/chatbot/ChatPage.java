package com.norredor.chatbot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** Plays the chat page's part, since the page's script can't run under Robolectric. */
public class ChatPage {

    /** Calls ChatBridge.postMessage(json) as the page's script would, then runs the main looper. */
    public static void post(WebView view, String json) throws Exception {
        // The bridge is found by the name the page's script calls it by. getMethod only finds
        // public methods, so postMessage has to be public.
        Object bridge = shadowOf(view).getJavascriptInterface("ChatBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // This lets invoke reach the method even when the bridge's class itself isn't public.
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, json);
        // Whatever the bridge posted to the main thread has run by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The script the app last ran in the page for sendMessage(type, payload). */
    public static String sent(String type, String payload) {
        // With a null payload the key is left out. A payload is pasted in as raw JSON, so strings
        // must come already quoted.
        return "window.postMessage({\"type\":\"" + type + "\"" + (payload == null ? "" : ",\"payload\":" + payload) + "}, \"*\")";
    }
}
