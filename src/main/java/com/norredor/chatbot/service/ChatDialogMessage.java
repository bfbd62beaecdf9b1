/*
 * Holds one received dialog reply: its message id, its array of output parts and its "at" string,
 * plus a flag that records whether the reply has already gone to speech output.
 */
package com.norredor.chatbot.service;

import org.json.JSONArray;

public class ChatDialogMessage {

    private String mMessageId;
    private JSONArray mOutput;
    private String mAt;
    /**
     * Package-private so ChatSpeechService can set it after sending the reply to TTS; it starts
     * false.
     */
    boolean isSent;

    public ChatDialogMessage(String messageId, JSONArray output, String at) {
        mMessageId = messageId;
        mOutput = output;
        mAt = at;
    }

    public String getAt() {
        return mAt;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public JSONArray getOutput() {
        return mOutput;
    }

    public boolean isSent() {
        return isSent;
    }
}
