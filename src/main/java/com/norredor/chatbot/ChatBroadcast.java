package com.norredor.chatbot;

/**
 * Broadcast actions and extras of the chat screen. ChatActivity sends the chat events under these
 * actions and closes itself on ACTION_CHAT_CLOSE.
 */
public class ChatBroadcast {
    public static final String ACTION_CHAT_CLOSE = "com.norredor.chatbot.ACTION_CHAT_CLOSE";
    public static final String ACTION_CREATE = "com.norredor.chatbot.ACTION_CREATE";
    public static final String ACTION_MESSAGE_SENT = "com.norredor.chatbot.ACTION_MESSAGE_SENT";
    public static final String ACTION_MESSAGE = "com.norredor.chatbot.ACTION_MESSAGE";
    public static final String ACTION_ERROR = "com.norredor.chatbot.ACTION_ERROR";

    public static final String PARAM_MESSAGE_DATA = "message_data";
    public static final String PARAM_ERROR_URL = "error_url";
    public static final String PARAM_ERROR_CODE = "error_code";
    public static final String PARAM_ERROR_DESCRIPTION = "error_description";
}
