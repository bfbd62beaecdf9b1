package com.norredor.chatbot.inf;

import com.norredor.chatbot.error.ChatError;

import java.util.List;

/**
 * Events of the chat page, called on the main thread.
 */
public interface ChatViewEventListener {
    /**
     * The page sent CHAT_INIT.
     */
    void onChatCreate();

    void onChatMessageSent();

    /** Any other message of the page, as the JSON text it sent. */
    void onChatAction(String data);

    /**
     * Page load errors and auth token failures both arrive here.
     */
    void onError(ChatError error);

    /** The page needs these Android permissions; call the notifier once all are granted. */
    void onPermissionRequest(List<String> needPermissions, PermissionNotifier notifier);
}
