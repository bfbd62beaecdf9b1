/*
 * Runs the speech side of the chat: streaming speech-to-text and text-to-speech playback through
 * the chat view. View actions enter through onAction, which marks readiness on init, relays socket
 * open, close and transcripts to the speech listener, stores channel and sample-rate updates in
 * the config, decodes TTS audio from Base64, and turns socket and parse failures into ChatErrors
 * for the shared notifier. Outgoing calls post string messages to the view. Listening can start
 * only after the init action has been seen, audio is sent as Base64, and each dialog reply is
 * spoken at most once through its sent flag.
 */
package com.norredor.chatbot.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.norredor.chatbot.ChatLog;
import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatActionListener;
import com.norredor.chatbot.service.speech.ChatSpeech;
import com.norredor.chatbot.service.speech.ChatSpeechConfig;
import com.norredor.chatbot.service.speech.ChatSpeechEventListener;
import com.norredor.chatbot.view.ChatView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSpeechService implements ChatSpeech, ChatActionListener {

    private ChatView mChatView;
    private ChatSpeechEventListener mSpeechEventListener;
    private ChatService.ErrorNotifier mErrorNotifier;

    /**
     * getConfig returns this same object, so callers see later setting updates in place.
     */
    private ChatSpeechConfig mSpeechConfig = new ChatSpeechConfig();
    /**
     * Set to true by the "CHAT_INIT" action and never reset in this class; it gates startListen.
     */
    private boolean isReadyToStart = false;

    public ChatSpeechService(ChatView chatView, ChatService.ErrorNotifier errorNotifier) {
        mChatView = chatView;
        mErrorNotifier = errorNotifier;
    }

    @Override
    public void onAction(String action, JSONObject payload) {
        try {

            if ("CHAT_INIT".equals(action)) {
                notifyReadyToStart();
            } else if ("CHAT_STT_SOCKET_OPEN".equals(action)) {
                notifyStart();
            } else if ("CHAT_STT_SOCKET_CLOSE".equals(action)) {
                notifyStop();
            } else if ("CHAT_STT_SOCKET_ERROR".equals(action)) {
                // Here and in the data, settings and TTS branches, a missing required key throws
                // JSONException, which the catch below reports as a JSON error.
                JSONObject error = payload.getJSONObject("error");
                int errorCode = error.optInt("code");
                String errorMessage = error.optString("message");

                // Code 2001 and code 2002 each map to their own error; any other code becomes a
                // speech error with code 480 and the message, and so does a missing one, for which
                // optInt gives 0.
                if (errorCode == 2001) {
                    notifyError(ChatError.Speech.ALREADY_STARTED);
                } else if (errorCode == 2002) {
                    notifyError(ChatError.Speech.createSocketError(errorMessage));
                } else {
                    notifyError(new ChatError("speech", 480, errorMessage));
                }

            } else if ("CHAT_STT_SOCKET_DATA".equals(action)) {
                JSONObject data = payload.getJSONObject("data");
                notifyTranscript(
                        data.optString("id"),
                        data.optString("text"),
                        data.optBoolean("final")
                );
            } else if ("CHAT_SETTING_UPDATED".equals(action)) {
                // All three nested objects must exist; a settings update without "speech" and
                // "stt" produces a JSON error and changes nothing.
                JSONObject sttConfig = payload.getJSONObject("setting")
                        .getJSONObject("speech")
                        .getJSONObject("stt");

                // optInt yields 0 for a missing key, and notifyUpdateSettings treats 0 as keep the
                // current value.
                notifyUpdateSettings(
                        sttConfig.optInt("channels"),
                        sttConfig.optInt("sampleRate")
                );
            } else if ("CHAT_TTS_DATA".equals(action)) {
                // Only JSONException is caught in this method, so a decoding failure from Base64
                // propagates to the caller.
                notifyVoice(Base64.decode(payload.getString("data"), Base64.DEFAULT));
            }
        } catch (JSONException e) {
            notifyError(ChatError.Speech.createJsonExceptionError(e.getMessage()));
            if (ChatLog.canShow()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startListen() {
        // Before CHAT_INIT has arrived, nothing is sent to the view and CANNOT_START is reported
        // instead.
        if (isReadyToStart) {
            mChatView.sendMessage("STT_SOCKET_OPEN");
        } else {
            notifyError(ChatError.Speech.CANNOT_START);
        }
    }

    @Override
    public void stopListen() {
        mChatView.sendMessage("STT_SOCKET_CLOSE");
    }

    @Override
    public void sendBytes(byte[] bytes) {
        // NO_WRAP keeps the Base64 text on one line so sendBase64 can put it in quotes as a single
        // JSON string.
        sendBase64(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    @Override
    public void sendBase64(String base64) {
        // Base64 uses no characters that need JSON escaping, so plain quotes are enough to make a
        // JSON string.
        mChatView.sendMessage("STT_SOCKET_SEND", "\"" + base64 + "\"");
    }

    @Override
    public void sendText(String text) {
        // JSONObject.quote escapes quotes and newlines in the text so they cannot break the JSON
        // payload.
        mChatView.sendMessage("TTS_SEND", "{\"text\": " + JSONObject.quote(text) + "}");
    }

    @Override
    public void sendText(ChatDialogMessage message) {
        // A reply already sent to TTS is refused with an error, so each dialog reply is spoken at
        // most once.
        if (message.isSent) {
            notifyError(ChatError.Speech.ALREADY_SENT_MESSAGE);
            return;
        }

        try {
            JSONArray output = message.getOutput();
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < output.length(); i++) {
                JSONObject object = output.getJSONObject(i);
                String type = object.optString("type");
                String text = object.optString("text");

                // Only "text" and "ssml" parts with non-empty text are kept, each followed by a
                // space; parts "Hi" and "there" give "Hi there " with a trailing space.
                if (("text".equals(type) || "ssml".equals(type)) && text.length() > 0) {
                    stringBuilder.append(text)
                            .append(" ");
                }
            }

            String text = stringBuilder.toString();
            String messageId = message.getMessageId();
            JSONObject data = new JSONObject()
                    .put("text", text)
                    .put("messageId", messageId);

            mChatView.sendMessage("TTS_SEND", data.toString());
            // Set only after sendMessage returns; if building the JSON throws, the flag stays
            // false and the same message can be sent again.
            message.isSent = true;
        } catch (JSONException e) {
            notifyError(ChatError.Speech.createJsonExceptionError(e.getMessage()));
            if (ChatLog.canShow()) {
                e.printStackTrace();
            }
        }
    }

    private void notifyError(ChatError e) {
        mErrorNotifier.notifyError(e);
    }

    private void notifyTranscript(String speechId, String transcript, boolean isFinal) {
        if (mSpeechEventListener != null) {
            ChatSpeechText speechText = new ChatSpeechText(speechId, transcript, isFinal);
            mSpeechEventListener.onTranscript(speechText);
        }
    }

    private void notifyStart() {
        // Also checked before scheduling, so a listener that is null now gets no start even if it
        // is set during the delay.
        if (mSpeechEventListener != null) {
            // Report the start on the main thread after a 200 ms delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the delayed task runs; a listener cleared within the
                    // 200 ms gets no start.
                    if (mSpeechEventListener != null) {
                        mSpeechEventListener.onStart();
                    }
                }
            }, 200);
        }
    }

    private void notifyStop() {
        if (mSpeechEventListener != null) {
            mSpeechEventListener.onStop();
        }
    }

    private void notifyUpdateSettings(int channel, int sampleRate) {
        // A value of 0 or less, including the 0 from a missing key, leaves the stored setting
        // unchanged.
        if (channel > 0) {
            mSpeechConfig.channels = channel;
        }

        if (sampleRate > 0) {
            mSpeechConfig.sampleRate = sampleRate;
        }
    }

    private void notifyVoice(byte[] voice) {
        if (mSpeechEventListener != null) {
            mSpeechEventListener.onVoice(voice);
        }
    }

    private void notifyReadyToStart() {
        isReadyToStart = true;
    }

    @Override
    public ChatSpeechConfig getConfig() {
        return mSpeechConfig;
    }

    @Override
    public void setSpeechEventListener(ChatSpeechEventListener eventListener) {
        mSpeechEventListener = eventListener;
    }
}
