/*
 * Routes MQTT broadcasts to one of two start paths: a forced session opened by the receiver on the
 * main thread, or MQTTService, which reads the action back from an extra. Empty and unknown
 * actions are only logged.
 */
package com.drataro.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drataro.sdk.IPMSConsts;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;

import java.net.URI;

/**
 * Handles broadcast actions. FORCE_START opens a short session directly; START, RESTART and boot
 * check the opt-out flags and start MQTTService with the action.
 */
public class RestartReceiver extends BroadcastReceiver implements IPMSConsts {

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (intent == null) {
            CLog.w("[ RestartReceiver ] intent is null");
            return;
        }

        String action = intent.getAction();
        MQTTScheduler.getInstance();
        if (TextUtils.isEmpty(action)) {
            CLog.w("[ RestartReceiver ] intent action is empty");
        } else {
            if ("MQTT.FORCE_START".equals(action)) {
                CLog.d("[ RestartReceiver ] action: ACTION_FORCE_START");

                try {
                    // The URL is read again on every forced start. An unparsable URL throws, is
                    // logged below, and no session opens.
                    URI serverUri = new URI(PMSUtil.getMQTTServerUrl(context));

                    String protocol = serverUri.getScheme();
                    String host = serverUri.getHost();
                    int port = serverUri.getPort();

                    String clientId = PMSUtil.getAppUserId(context);

                    // Without an app user id no session is opened and nothing else happens.
                    if(!TextUtils.isEmpty(clientId)) {
                        MQTTBinder.newInstance(context).withInfo(clientId, protocol, host, port, (int)(MQTTScheduler.KEEP_ALIVE_TIME_HIGH /1000)).start(new MQTTBinder.IMQTTServiceCallback() {
                            @Override
                            public void onConnect(MQTTBinder.ConnectInfo info) {
                                // One-minute session: a 60 s keep-alive and a close 60000 ms after
                                // connecting. Finishing only logs, as no service runs on this
                                // path.
                                info.closeToAfterMillisecond(MQTTScheduler.KEEP_ALIVE_TIME_HIGH);
                            }

                            @Override
                            public void onFinish() {
                                CLog.d("[ Binder finish ]");
                            }
                        });
                    }
                } catch (Exception e) {
                    CLog.e("Receiver error(mqtt) " + e.getMessage());
                }
            } else if ("MQTT.START".equals(action) || "MQTT.RESTART".equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action) ){
                // 사용자가 설정을 통해 MQTT 중지
                if ("N".equals(PMSUtil.getPrivateFlag(context))) {
                    return;
                }

                // Any value other than "N", including none, lets the start go ahead; both flags
                // must allow it.
                if ("N".equals(PMSUtil.getMQTTFlag(context))) {
                    return;
                }

                String label = "";
                if ("MQTT.START".equals(action)) {
                    label = "ACTION_START";
                } else if ("MQTT.RESTART".equals(action)) {
                    label = "ACTION_RESTART";
                }

                // Boot is checked outside the if-chain, so its label is set here; the label only
                // feeds the log.
                if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    label = "ACTION_BOOT_COMPLETED";
                }

                CLog.d(label);
                // The action goes in the INTENT_ACTION extra, which onStartCommand reads; the
                // service intent itself has no action.
                context.startService(new Intent(context, MQTTService.class).putExtra(MQTTService.INTENT_ACTION, action));
            } else {
                CLog.w("[ RestartReceiver ] not support action: " + action);
            }
        }
    }
}
