/*
 * Drives ChatService end to end in one test. It loads the ChatServer page URL into a ChatView,
 * checks each message the dialog and speech parts write to the page as JavaScript, and feeds page
 * events back through ChatPage.post as if the page had posted them. The order of steps matters:
 * speech refuses to start listening until a CHAT_INIT event has arrived. The errors list filled by
 * the ChatViewEvent is checked after that refusal and again at the end.
 */
package com.norredor.chatbot.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.norredor.chatbot.ChatData;
import com.norredor.chatbot.ChatPage;
import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.service.speech.ChatSpeechEventListener;
import com.norredor.chatbot.view.ChatSetting;
import com.norredor.chatbot.view.ChatView;
import com.norredor.chatbot.view.ChatViewEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Test
    public void dialogAndSpeechGoThroughTheChatPage() throws Exception {
        ChatServer server = new ChatServer();
        ChatView view = new ChatView(RuntimeEnvironment.getApplication());
        ChatService service = new ChatService(view);
        List<ChatError> errors = new ArrayList<>();
        service.start(new ChatSetting(server.pageUrl()), new ChatViewEvent() {
            @Override
            public void onError(ChatError error) {
                errors.add(error);
            }
        });
        // The server is stopped right after start; every later step posts page events by hand and
        // reads the scripts the view recorded.
        server.stop();
        assertEquals(server.pageUrl(), shadowOf(view).getLastLoadedUrl());

        List<ChatDialogMessage> received = new ArrayList<>();
        service.getDialog().setDialogEventListener(received::add);
        service.getDialog().inputMessage(ChatData.create("Hello"));
        // ChatPage.sent builds the expected script for an action and its payload, so this compares
        // the exact JSON text the dialog produced.
        assertEquals(ChatPage.sent("MSG_INPUT", "{\"text\":\"Hello\"}"), shadowOf(view).getLastEvaluatedJavascript());
        ChatPage.post(view, "{'action':'CHAT_MESSAGE_RECEIVED','data':{'messageId':'m1','output':[{'type':'text','text':'Hi'}],'at':'t1'}}");
        assertEquals("m1", received.get(0).getMessageId());
        assertEquals("Hi", received.get(0).getOutput().getJSONObject(0).getString("text"));

        // Before CHAT_INIT, startListen reports CANNOT_START through onError. After the init
        // event, the same call sends STT_SOCKET_OPEN.
        service.getSpeech().startListen();
        assertEquals(ChatError.Speech.CANNOT_START, errors.get(0));
        ChatPage.post(view, "{'action':'CHAT_INIT'}");
        service.getSpeech().startListen();
        assertEquals(ChatPage.sent("STT_SOCKET_OPEN", null), shadowOf(view).getLastEvaluatedJavascript());

        List<ChatSpeechText> transcripts = new ArrayList<>();
        service.getSpeech().setSpeechEventListener(new ChatSpeechEventListener() {
            @Override
            public void onTranscript(ChatSpeechText speechText) {
                transcripts.add(speechText);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onVoice(byte[] voice) {
            }
        });
        ChatPage.post(view, "{'action':'CHAT_STT_SOCKET_DATA','data':{'id':'s1','text':'Thanks','final':true}}");
        assertEquals("Thanks", transcripts.get(0).getTranscript());
        assertTrue(transcripts.get(0).isFinal());

        // Fills 300 bytes with 0..255 and then 0..43. Base64 of 300 bytes is 400 characters, which
        // Android's default flags would break into lines of 76. The no-newline check and the
        // NO_WRAP decode show that the audio goes into the script as one unbroken string literal.
        byte[] audio = new byte[300];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        service.getSpeech().sendBytes(audio);
        String sent = shadowOf(view).getLastEvaluatedJavascript();
        // The 11 skips the eleven characters of "payload":" so that quoted holds only the Base64
        // text up to its closing quote.
        int start = sent.indexOf("\"payload\":\"") + 11;
        String quoted = sent.substring(start, sent.indexOf('"', start));
        assertEquals(ChatPage.sent("STT_SOCKET_SEND", "\"" + quoted + "\""), sent);
        assertFalse(quoted.contains("\n"));
        assertArrayEquals(audio, Base64.decode(quoted, Base64.NO_WRAP));

        service.getSpeech().sendText("Bye");
        assertEquals(ChatPage.sent("TTS_SEND", "{\"text\": \"Bye\"}"), shadowOf(view).getLastEvaluatedJavascript());

        // An STT_SOCKET_OPEN event arrives and the speech listener is then cleared. Idling 200 ms
        // lets any delayed handling run, and the error count staying at one shows that nothing
        // after the earlier CANNOT_START was reported.
        ChatPage.post(view, "{'action':'CHAT_STT_SOCKET_OPEN'}");
        service.getSpeech().setSpeechEventListener(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, errors.size());
    }
}
