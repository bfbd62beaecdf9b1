package com.norredor.chatbot;

public class ChatUtility {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
