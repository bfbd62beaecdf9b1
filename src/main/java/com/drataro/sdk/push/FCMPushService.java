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
        try {
            CLog.i("FCM OnMessageReceived From : " + remoteMessage.getFrom());
            CLog.i("Message data payload: " + remoteMessage.getData());

            // Messages from any sender other than the stored project id are only logged and
            // dropped; a null stored id would throw here and land in the catch below.
            if (PMSUtil.getGCMProjectId(this).equals(remoteMessage.getFrom())) {
                Intent in = new Intent(getApplicationContext(), PushReceiver.class);
                // The data map is re-wrapped as a broadcast to PushReceiver using the legacy
                // receive action and the app package as category, so one receiver path serves it.
                in.setAction("com.google.android.c2dm.intent.RECEIVE");
                in.addCategory(getApplication().getPackageName());
                // The whole data map travels as one JSON string under this extra key.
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
    public void onMessageSent(String s) {
        CLog.e("onMessageSent() " + s);
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        CLog.e("onSendError() " + s + ", " + e.toString());
        super.onSendError(s, e);
    }

    @Override
    public void onNewToken(String s) {
        // The new token is stored before logging so later reads of the saved token see the
        // refreshed value.
        super.onNewToken(s);
        PMSUtil.setGCMToken(getApplicationContext(), s);
        CLog.i("Device registered, registration ID = " + s);
    }

}
