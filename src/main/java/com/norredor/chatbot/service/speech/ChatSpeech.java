package com.norredor.chatbot.service.speech;

import com.norredor.chatbot.service.ChatDialogMessage;

/**
 * Speech through the chat page: the app records the microphone and sends the audio to the page's
 * speech-to-text socket; text is sent to the page for text-to-speech.
 */
public interface ChatSpeech {
    void startListen();

    void stopListen();

    /** Audio in the format of getConfig(). */
    void sendBytes(byte[] bytes);

    void sendBase64(String base64);

    void sendText(String text);

    /**
     * Speaks a dialog reply as ChatDialogEventListener.onReceive hands it.
     */
    void sendText(ChatDialogMessage message);

    /**
     * Read this before recording, since the page may change the format.
     */
    ChatSpeechConfig getConfig();

    void setSpeechEventListener(ChatSpeechEventListener eventListener);
}
