/*
 * Wires a ChatView to its speech and dialog services. The constructor installs one action listener
 * on the view that passes each action to every listener in a set; the speech and dialog services
 * are registered there, and callers may add or remove more. Both services share one ErrorNotifier
 * that forwards errors back to the view. start hands the settings and a view event listener to the
 * view's initialize.
 */
package com.norredor.chatbot.service;

import android.content.Context;

import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatActionListener;
import com.norredor.chatbot.inf.ChatViewEventListener;
import com.norredor.chatbot.service.dialog.ChatDialog;
import com.norredor.chatbot.service.speech.ChatSpeech;
import com.norredor.chatbot.view.ChatSetting;
import com.norredor.chatbot.view.ChatView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class ChatService {

    /**
     * A HashSet leaves the order in which listeners receive an action undefined, and adding the
     * same listener twice still delivers each action to it once.
     */
    private Set<ChatActionListener> mChatActionListenerSet = new HashSet<>();

    private ChatView mChatView;
    private ChatSpeechService mChatSpeech;
    private ChatDialogService mChatDialog;
    /**
     * Reads mChatView when an error is reported, so it relies on the constructor having set the
     * view first.
     */
    private ErrorNotifier mErrorNotifier = new ErrorNotifier() {
        @Override
        public void notifyError(ChatError e) {
            mChatView.notifyChatError(e);
        }
    };

    public ChatService(ChatView chatView) {
        mChatView = chatView;
        // Listeners are read from the set when each action arrives, so ones added after
        // construction also receive later actions.
        mChatView.setChatActionListener(new ChatActionListener() {
            @Override
            public void onAction(String action, JSONObject payload) {
                for (ChatActionListener listener : mChatActionListenerSet) {
                    listener.onAction(action, payload);
                }
            }
        });

        mChatSpeech = new ChatSpeechService(mChatView, mErrorNotifier);
        addChatActionListener(mChatSpeech);

        mChatDialog = new ChatDialogService(mChatView, mErrorNotifier);
        addChatActionListener(mChatDialog);
    }

    public ChatService(Context context) {
        // Creates the ChatView from the given Context and then runs the same wiring as the main
        // constructor.
        this(new ChatView(context));
    }

    public void start(ChatSetting setting, ChatViewEventListener listener) {
        mChatView.initialize(setting, listener);
    }

    public void addChatActionListener(ChatActionListener listener) {
        mChatActionListenerSet.add(listener);
    }

    public void removeChatActionListener(ChatActionListener listener) {
        mChatActionListenerSet.remove(listener);
    }

    public ChatDialog getDialog() {
        return mChatDialog;
    }

    public ChatSpeech getSpeech() {
        return mChatSpeech;
    }

    public interface ErrorNotifier {
        void notifyError(ChatError e);
    }
}
