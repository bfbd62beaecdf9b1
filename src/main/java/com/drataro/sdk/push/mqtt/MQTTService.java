/*
 * Started service that opens one MQTT session per start command. It parses the server URL, may
 * wake the screen for 30 seconds, and starts MQTTBinder with a 540 s keep-alive. Once connected,
 * the session is closed after 540000 ms, and that close reports onFinish, which stops this
 * service. It always returns START_NOT_STICKY, so the system does not recreate it after a kill.
 */
package com.drataro.sdk.push.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drataro.sdk.IPMSConsts;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;

import java.net.URI;
import java.net.URISyntaxException;

public class MQTTService extends Service implements IPMSConsts {
    public final static String INTENT_ACTION = "intentAction";
    private Intent serviceIntent;
    /**
     * Parsed in onCreate. It stays null if parsing failed, and onStartCommand then tries again.
     */
    private URI serverUri;

    @Override
    public void onCreate() {
        CLog.i("onCreate()");
        super.onCreate();

        try {
            serverUri = new URI(PMSUtil.getMQTTServerUrl(this.getApplicationContext()));
        } catch (URISyntaxException e) {
            CLog.e(e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CLog.i("onStartCommand()");

        try {
            if (serverUri == null) {
                serverUri = new URI(PMSUtil.getMQTTServerUrl(this.getApplicationContext()));
            }

            String protocol = serverUri.getScheme();
            String host = serverUri.getHost();
            // getPort returns -1 when the URL names no port, and that value is passed on into the
            // binder URL.
            int port = serverUri.getPort();

            if (intent == null) {
                // A null intent carries no action, so the start is ignored.
                return Service.START_NOT_STICKY;
            }

            // Kept so that onFinish and the no-user path can stop this service with the same
            // intent.
            serviceIntent = intent;

            // The action arrives as an extra set by RestartReceiver, not as the intent's own
            // action.
            String receivedAction = intent.getStringExtra(INTENT_ACTION);
            CLog.i("receivedAction : " + receivedAction);

            // Wake the screen for a short while when started while it is off
            if ("MQTT.START".equals(receivedAction)
                    || "MQTT.FORCE_START".equals(receivedAction)
                    || Intent.ACTION_BOOT_COMPLETED.equals(receivedAction)) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // A wake lock that is still held is kept, so that the timed release reaches it.
                if (wakeLock == null || !wakeLock.isHeld()) {
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:mywakelocktag");
                }

                if (!pm.isScreenOn()) {
                    // Acquired without a timeout; wakeUpHandler releases it after WAKEUP_INTERVAL.
                    wakeLock.acquire();
                    wakeUpHandler.sendEmptyMessageDelayed(WAKEUP_HANDLER_ID, WAKEUP_INTERVAL);
                }
            }

            // Without an app user id there is no username to connect with, so the service stops
            // itself at once.
            String clientId = PMSUtil.getAppUserId(this.getApplicationContext());
            if (!TextUtils.isEmpty(clientId)) {
                MQTTBinder.newInstance(this.getApplicationContext()).withInfo(clientId, protocol, host, port, (int)(MQTTScheduler.KEEP_ALIVE_TIME_LOWLY /1000)).start(new MQTTBinder.IMQTTServiceCallback() {
                    @Override
                    public void onConnect(MQTTBinder.ConnectInfo info) {
                        // Closing after the keep-alive length limits each session to one
                        // nine-minute window.
                        info.closeToAfterMillisecond(MQTTScheduler.KEEP_ALIVE_TIME_LOWLY);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            CLog.w("[[ service stop ]]");
                            // stopService leads to onDestroy, which queues another close that
                            // reports onFinish again; stopping a service that is already stopped
                            // has no effect.
                            stopService(serviceIntent);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                CLog.w("AppUserId is null, Please DeviceCert first");
                try {
                    stopService(serviceIntent);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            CLog.e(e.getMessage());
        }

        return Service.START_NOT_STICKY;
    }

    private final int WAKEUP_HANDLER_ID = 34590;
    /**
     * 30000 ms: how long the screen stays lit before the wake lock is released.
     */
    private final long WAKEUP_INTERVAL = 1000*30;
    private PowerManager.WakeLock wakeLock;
    private Handler wakeUpHandler = new Handler() {
        @Override
        public void handleMessage(Message input) {
            if(input.what == WAKEUP_HANDLER_ID) {
                // The release is posted to the same looper, then any other queued wake-up message
                // is removed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                });
                removeMessages(WAKEUP_HANDLER_ID);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Closes the session now, in place of the pending timed close. getInstance throws when
            // no binder exists, which the empty catch absorbs.
            if(MQTTBinder.getInstance().getChild() != null) {
                MQTTBinder.getInstance().getChild().closeToAfterMillisecond(0);
            }
        } catch (Exception e) {

        }

        CLog.i("onDestroy()");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
