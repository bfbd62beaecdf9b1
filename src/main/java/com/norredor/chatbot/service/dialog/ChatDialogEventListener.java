/*
 * Takes the chat page's replies that a ChatDialog passes on.
 */
package com.norredor.chatbot.service.dialog;

import com.norredor.chatbot.service.ChatDialogMessage;

public interface ChatDialogEventListener {
    void onReceive(ChatDialogMessage message);
}
