package com.norredor.chatbot.service.dialog;

import com.norredor.chatbot.ChatData;
import com.norredor.chatbot.service.ChatSpeechText;

/**
 * Text dialog with the chat page: sends the user's input and hands on the page's replies.
 */
public interface ChatDialog {
    void inputMessage(ChatData data);

    /**
     * Takes a transcript as ChatSpeechEventListener.onTranscript hands it.
     */
    void inputMessage(ChatSpeechText speech);

    void setDialogEventListener(ChatDialogEventListener eventListener);
}
