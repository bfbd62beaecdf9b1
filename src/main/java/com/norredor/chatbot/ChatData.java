package com.norredor.chatbot;

import org.json.JSONObject;

/**
 * A message typed or spoken by the user. toString() gives the JSON payload of MSG_INPUT:
 * {"text": ..., "speechId": ...}, the speech id only for spoken input.
 */
public class ChatData {
    private String mText;
    private String mSpeechId;

    private ChatData(String text) {
        mText = text;
    }

    public static ChatData create(String text) {
        return new ChatData(text);
    }

    public ChatData setSpeechId(String speechId) {
        mSpeechId = speechId;
        return this;
    }

    @Override
    public String toString() {
        String json = "{\"text\":" + JSONObject.quote(mText);
        if (mSpeechId != null) {
            json += ",\"speechId\":" + JSONObject.quote(mSpeechId);
        }
        return json + "}";
    }
}
