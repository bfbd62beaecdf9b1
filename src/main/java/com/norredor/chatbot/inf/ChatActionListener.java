package com.norredor.chatbot.inf;

import org.json.JSONObject;

/**
 * Receives every message of the chat page: its action and the whole message object.
 */
public interface ChatActionListener {
    /**
     * Called first, on the main thread, for every message that is a JSON object, including ones
     * with no action.
     */
    void onAction(String action, JSONObject payload);
}
