/*
 * Callbacks set on a ChatSpeech, carrying transcripts, start and stop events, and page voice
 * audio.
 */
package com.norredor.chatbot.service.speech;

import com.norredor.chatbot.service.ChatSpeechText;

public interface ChatSpeechEventListener {
    void onTranscript(ChatSpeechText speechText);

    void onStart();

    void onStop();

    /** Text-to-speech audio from the page. */
    void onVoice(byte[] voice);
}
