/*
 * Receives Firebase Cloud Messaging callbacks for the SDK. An incoming message is forwarded only
 * when its sender equals the project id read from PMSUtil. It is rebroadcast to PushReceiver with
 * its data map serialized as a JSON string, and messages from any other sender are just logged. A
 * new registration token is written through PMSUtil.setGCMToken, the same store FCMRequestToken
 * writes to.
 */
package com.drataro.sdk.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drataro.sdk.IPMSConsts;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;

import org.json.JSONObject;

public class FCMPushService extends FirebaseMessagingService implements IPMSConsts {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception, including a JSON conversion failure, is caught and printed, so a bad
        // message is dropped instead of ending the callback abnormally.
        try {
            CLog.i("FCM OnMessageReceived From : " + remoteMessage.getFrom());
            CLog.i("Message data payload: " + remoteMessage.getData());

            // The match is exact string equality, so an id that differs in any character is
            // rejected and not forwarded.
            if (PMSUtil.getGCMProjectId(this).equals(remoteMessage.getFrom())) {
                Intent in = new Intent(getApplicationContext(), PushReceiver.class);
                in.setAction("com.google.android.c2dm.intent.RECEIVE");
                in.addCategory(getApplication().getPackageName());
                // The whole data map becomes one JSON object string, e.g. a map {title=Hi} arrives
                // in the extra as {"title":"Hi"}.
                in.putExtra("org.mosquitto.android.mqtt.MSG", new JSONObject(remoteMessage.getData()).toString());
                in.putExtra("message_id", remoteMessage.getMessageId());
                sendBroadcast(in);
            } else {
                CLog.e("No Match SenderID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        CLog.e("onMessageSent() " + msgId);
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        CLog.e("onSendError() " + msgId + ", " + e.toString());
        super.onSendError(msgId, e);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Persisting the token here keeps the stored value current when Firebase rotates it
        // without an explicit request.
        PMSUtil.setGCMToken(getApplicationContext(), token);
        CLog.i("Device registered, registration ID = " + token);
    }

}
