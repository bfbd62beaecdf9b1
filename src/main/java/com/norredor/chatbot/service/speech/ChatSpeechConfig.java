package com.norredor.chatbot.service.speech;

/**
 * The audio format the speech-to-text socket takes; the page may change it.
 */
public class ChatSpeechConfig {
    public int channels = 1;
    /**
     * By default the format is mono at 16 kHz, so one second of audio is 16000 samples.
     */
    public int sampleRate = 16000;
}
