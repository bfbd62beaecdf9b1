package com.norredor.chatbot;

import android.util.Log;

/**
 * Debug log of the chat SDK. It writes only when debug logging is on for the tag "ChatBot"
 * (adb shell setprop log.tag.ChatBot DEBUG).
 */
public class ChatLog {
    private static final String TAG = "ChatBot";
    private String mTag;

    public ChatLog(String tag) {
        mTag = tag;
    }

    public static boolean canShow() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public void debug(String label, String value) {
        if (canShow()) {
            Log.d(TAG, mTag + " " + label + ": " + value);
        }
    }
}
