/*
 * Carries one speech-to-text result from the speech socket: the speech id, the transcript and
 * whether the result is final; ChatDialogService can send the transcript as dialog input.
 */
package com.norredor.chatbot.service;

public class ChatSpeechText {

    private String mSpeechId;
    private String mTranscript;
    private boolean mFinal;

    public ChatSpeechText(String speechId, String transcript, boolean isFinal) {
        mSpeechId = speechId;
        mTranscript = transcript;
        mFinal = isFinal;
    }

    public String getSpeechId() {
        return mSpeechId;
    }

    public String getTranscript() {
        return mTranscript;
    }

    public boolean isFinal() {
        return mFinal;
    }

}
