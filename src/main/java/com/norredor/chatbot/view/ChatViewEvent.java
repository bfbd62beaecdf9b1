/*
 * Lets callers subclass and override only the ChatView events they need, since every method here
 * does nothing.
 */
package com.norredor.chatbot.view;

import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatViewEventListener;
import com.norredor.chatbot.inf.PermissionNotifier;

import java.util.List;

/**
 * A ChatViewEventListener that ignores every event; override the ones you need.
 */
public abstract class ChatViewEvent implements ChatViewEventListener {
    @Override
    public void onChatCreate() {
    }

    @Override
    public void onChatMessageSent() {
    }

    @Override
    public void onChatAction(String data) {
    }

    @Override
    public void onError(ChatError error) {
    }

    /**
     * If a subclass does not override this, the notifier is never called, so the page never gets
     * PERMISSION_GRANTED.
     */
    @Override
    public void onPermissionRequest(List<String> needPermissions, PermissionNotifier notifier) {
    }
}
