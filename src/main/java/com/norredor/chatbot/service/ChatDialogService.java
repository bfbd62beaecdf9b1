/*
 * Carries dialog traffic between the chat view and the app. View actions arrive through onAction:
 * a received message is wrapped in a ChatDialogMessage and handed to the registered dialog
 * listener, while a rejected message or a malformed payload becomes a ChatError sent through the
 * shared error notifier. Outgoing input, typed or taken from a speech transcript, is serialized
 * and posted to the view as "MSG_INPUT". ChatService creates this service and subscribes it to
 * view actions.
 */
package com.norredor.chatbot.service;

import com.norredor.chatbot.ChatData;
import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatActionListener;
import com.norredor.chatbot.service.dialog.ChatDialog;
import com.norredor.chatbot.service.dialog.ChatDialogEventListener;
import com.norredor.chatbot.view.ChatView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatDialogService implements ChatDialog, ChatActionListener {

    private ChatView mChatView;
    private ChatDialogEventListener mDialogEventListener;
    private ChatService.ErrorNotifier mErrorNotifier;

    public ChatDialogService(ChatView chatView, ChatService.ErrorNotifier errorNotifier) {
        mChatView = chatView;
        mErrorNotifier = errorNotifier;
    }

    @Override
    public void onAction(String action, JSONObject payload) {
        try {

            if ("CHAT_MESSAGE_RECEIVED".equals(action)) {
                // getJSONObject throws if "data" is absent, which is handled by the catch below;
                // the opt getters instead fall back to defaults: an empty string, or null for the
                // array.
                JSONObject data = payload.getJSONObject("data");
                notifyReceiveMessage(
                        data.optString("messageId"),
                        data.optJSONArray("output"),
                        data.optString("at")
                );
            } else if ("CHAT_MESSAGE_REJECTED".equals(action)) {
                handleRejectMessageError(payload);
            }
        } catch (JSONException e) {
            notifyError(ChatError.Dialog.createJsonExceptionError(e.getMessage()));
        }
    }

    @Override
    public void inputMessage(ChatData data) {
        mChatView.sendMessage("MSG_INPUT", data.toString());
    }

    @Override
    public void inputMessage(ChatSpeechText speech) {
        // Builds ChatData from the transcript and tags it with the speech id, then reuses the
        // ChatData overload so both inputs are sent the same way.
        inputMessage(ChatData
                        .create(speech.getTranscript())
                        .setSpeechId(speech.getSpeechId())
        );
    }

    private void notifyReceiveMessage(String messageId, JSONArray output, String at) {
        // With no listener set, received messages are dropped without notice.
        if (mDialogEventListener != null) {
            ChatDialogMessage message = new ChatDialogMessage(messageId, output, at);
            mDialogEventListener.onReceive(message);
        }
    }

    private void notifyError(ChatError e) {
        mErrorNotifier.notifyError(e);
    }

    private void handleRejectMessageError(JSONObject payload) throws JSONException {
        // A payload without a "data" object throws here and is reported by onAction as a JSON
        // error instead.
        String reason = payload.getJSONObject("data").optString("reason");
        notifyError(ChatError.Dialog.createInputMessageError(reason));
    }

    @Override
    public void setDialogEventListener(ChatDialogEventListener eventListener) {
        mDialogEventListener = eventListener;
    }
}
