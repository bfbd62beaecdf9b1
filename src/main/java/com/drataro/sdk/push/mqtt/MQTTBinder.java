/*
 * Keeps one MQTT session for the whole process. Callers create the singleton with newInstance,
 * call withInfo to set the client id, server URL and keep-alive, and then call start on the
 * ConnectInfo it returns. The first withInfo builds the ConnectInfo, its options and the Paho
 * async client; later calls reuse it and reconnect its existing client. The static clientId and
 * topic are shared with ConnectInfo, which uses them as username, password and subscription topic.
 * A successful connect subscribes and reports onConnect, arriving messages are rebroadcast to
 * PushReceiver, and close tears the client down and reports onFinish.
 */
package com.drataro.sdk.push.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DataKeyUtil;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.push.PushReceiver;

import java.io.ByteArrayInputStream;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.logging.MLog;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTBinder {
    private static final String MQTT_PROTOCOL_SSL = "ssl";

    private static final int MQTT_RETRY_CNT = 1;

    private static final String DB_SSL_SIGN_KEY = "ssl_sign_key";
    private static final String DB_SSL_SIGN_PASS = "ssl_sign_pass";

    private String url;

    private static ConnectInfo child;
    private static MQTTBinder instance;

    private static String clientId;
    private static String topic;

    public Context ctx;

    private Prefs pref;

    private static String KEY_HANDLER_CLOSE_ID = "KEY_HANDLER_CLOSE_ID";
    /**
     * Message id for the delayed close. It changes on every withInfo, so a close queued under an
     * earlier id is ignored when it arrives.
     */
    private static int HANDLER_CLOSE_ID;

    private MQTTBinder(Context context) {
        this.ctx = context;
    }

    public static MQTTBinder newInstance(Context ctx) {
        if(instance == null) {
            instance = new MQTTBinder(ctx);
        }
        return instance;
    }

    /**
     * Throws when newInstance has not yet run in this process, so the binder must be created
     * first.
     */
    public static MQTTBinder getInstance() {
        if(instance == null) {
            throw new RuntimeException();
        }
        return instance;
    }

    /**
     * Must run before start, because the connect options read the static clientId and topic set
     * here.
     */
    public ConnectInfo withInfo(String clientId, String protocol, String host, int port, int keepAlive) {
        MQTTBinder.clientId = clientId;

        url = protocol + "://" + host + ":" + port;

        MQTTBinder.topic = PMSUtil.getApplicationKey(this.ctx);
        pref = new Prefs(this.ctx);
        // Only the first call hands protocol, url and keepAlive to ConnectInfo. A reused child
        // keeps the values it was built with, and beforeStopAfterRun reconnects its existing
        // client.
        if(child == null) {
            child = new ConnectInfo(ctx, protocol, url, keepAlive);
            child.addOption();
            child.prepareClient(url);
        } else {
            child.beforeStopAfterRun();
        }

        // The default of 1000 makes the first id 1001, and each call adds one. Past 1000000 the id
        // wraps: a stored 1000000 gives 1000001, which becomes 1000. The id is saved, so it keeps
        // rising across process restarts.
        HANDLER_CLOSE_ID = pref.getInt(KEY_HANDLER_CLOSE_ID, 1000) + 1;
        if(HANDLER_CLOSE_ID > 1000000) {
            HANDLER_CLOSE_ID = 1000;
        }
        pref.putInt(KEY_HANDLER_CLOSE_ID, HANDLER_CLOSE_ID);

        return child;
    }

    public ConnectInfo getChild() {
        return child;
    }

    public static interface IMQTTServiceCallback {
        void onConnect(ConnectInfo info);
        void onFinish();
    }

    public static final String ACTION_RECEIVED_MSG       = "org.mosquitto.android.mqtt.MSGRECVD";
    public static final String KEY_MSG                   = "org.mosquitto.android.mqtt.MSG";
    public static class ConnectInfo {
        private String url;
        private Context context;
        private int keepAlive;

        public String protocol;

        private MqttAsyncClient client;
        private MqttConnectOptions option;

        private IMQTTServiceCallback callback;

        public int currentCnt;

        private ConnectInfo(Context context, String protocol, String url, int keep) {
            this.context = context;

            this.protocol = protocol;

            this.url = url;

            keepAlive = keep;
        }

        private void prepareClient(String url) {
            try {
                client = new MqttAsyncClient(url, clientId, new MemoryPersistence());
            } catch (MqttException e) {
                CLog.e(MLog.getMessageByResponseCode(e.toString()));
            }
        }

        private void addOption() {
            option = new MqttConnectOptions();

            // protocol is the URI scheme, so only the "ssl" scheme gets the socket factory built
            // from the stored certificate.
            if (MQTT_PROTOCOL_SSL.equals(protocol)) {
                try {
                    String sslKey = DataKeyUtil.getDBKey(context, DB_SSL_SIGN_KEY);
                    String sslPass = DataKeyUtil.getDBKey(context, DB_SSL_SIGN_PASS);
                    option.setSocketFactory(SelfSignedSocketFactory.getSSLSocketFactory(new ByteArrayInputStream(sslKey.getBytes()), sslPass));
                } catch (Exception e) {
                    CLog.e("[[ ConnectInfo ]] " + e.getMessage());
                    return;
                }
            }
            option.setCleanSession(true);
            option.setConnectionTimeout(30);
            option.setKeepAliveInterval(keepAlive);
            // The username is the client id and the password is the application key held in topic,
            // so both statics must be set before this runs.
            option.setUserName(clientId);
            option.setPassword(topic.toCharArray());
        }

        private IMqttActionListener actionCallback = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                try {
                    // Resets the failure counter, then subscribes to the application-key topic
                    // with QoS 1 before reporting onConnect with the shared child.
                    currentCnt = 0;
                    client.subscribe(topic, 1);

                    if(callback != null) {
                        callback.onConnect(child);
                    }
                } catch (MqttException e) {
                    CLog.e("[[ onSuccess ]] " + MLog.getMessageByResponseCode(e.toString()));
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                if(e != null) {
                    CLog.w("[[ onFailure ]] currentUri:" + client.getCurrentServerURI() + " " + MLog.getMessageByResponseCode(e.toString()));
                } else {
                    CLog.w("[[ onFailure ]] currentUri:" + client.getCurrentServerURI());
                }

                try {
                    // Blocks the calling thread for two seconds before this attempt is handled.
                    Thread.sleep(2 * 1000);
                } catch (Exception e2) {}

                CLog.d("[[ onFailure ]] currentCnt(" + currentCnt + ")");
                // Both branches close and so report onFinish; only the counter differs. A first
                // failure turns 0 into 1, and the next one resets 1 to 0.
                if (MQTT_RETRY_CNT > currentCnt) {
                    currentCnt++;

                    try {
                        close();
                    } catch (Exception e2) {
                        CLog.w("[[ onFailure ]] retryConnect: " + e2.getMessage());
                    }
                } else {
                    try {
                        currentCnt = 0;
                        close();
                    } catch (Exception e2) {
                        CLog.w(e2.getMessage());
                    }
                }
            }

        };

        private MqttCallback mqttCallback = new MqttCallback() {

            @Override
            public void connectionLost(Throwable e) {
                if(e != null) {
                    CLog.w("[[ connectionLost ]]" + MLog.getMessageByResponseCode(e.toString()));
                } else {
                    CLog.w("[[ connectionLost ]]");
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if(message == null) {
                    CLog.w("[[ messageArrived ]] message is empty");
                    return;
                }

                if(message.getPayload() == null) {
                    CLog.w("[[ messageArrived ]] message payload is empty");
                    return;
                }

                // Decodes the payload with the platform default charset. The text reaches
                // PushReceiver by an explicit broadcast with action ACTION_RECEIVED_MSG and the
                // text under KEY_MSG.
                String data = new String(message.getPayload());
                Intent intent = new Intent(context, PushReceiver.class);
                intent.setAction(ACTION_RECEIVED_MSG);
                intent.putExtra(KEY_MSG, data);
                context.sendBroadcast(intent);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {}

        };

        /**
         * The no-argument Handler binds to the Looper of the thread that builds ConnectInfo, so
         * that thread must have one. withInfo is called from onStartCommand or onReceive, which
         * run on the main thread.
         */
        private Handler closeMQTTHandler = new Handler() {
            @Override
            public void handleMessage(Message input) {
                // Messages queued under an earlier HANDLER_CLOSE_ID fail this test and are
                // dropped, so only a close scheduled since the last withInfo takes effect.
                if(input.what == HANDLER_CLOSE_ID) {
                    removeMessages(HANDLER_CLOSE_ID);
                    close();
                }
            }
        };

        /**
         * Rebuilds the options and client after close has nulled the client. connect returns at
         * once: its outcome arrives in actionCallback and incoming messages arrive in
         * mqttCallback.
         */
        private final synchronized void start() {
            try {
                if(client == null) {
                    addOption();
                    prepareClient(url);
                }
                client.setCallback(mqttCallback);
                client.connect(option, clientId, actionCallback);
            } catch (MqttSecurityException e) {
                CLog.e("[[ start ]] " + e.getMessage());
            } catch (MqttException e) {
                CLog.e("[[ start ]] " + MLog.getMessageByResponseCode(e.toString()));
            }
        }

        /**
         * A null callback keeps the one set by an earlier start.
         */
        public final synchronized void start(IMQTTServiceCallback callback) {
            if(callback != null) {
                this.callback = callback;
            }
            start();
        }

        /**
         * Queues a close after time milliseconds under the current id. A time of 0 closes on the
         * next turn of the handler's looper.
         */
        public void closeToAfterMillisecond(long time) {
            closeMQTTHandler.sendEmptyMessageDelayed(HANDLER_CLOSE_ID, time);
        }

        /**
         * Removes a pending close only if it was queued under the current id.
         */
        public void cancelListener() {
            closeMQTTHandler.removeMessages(HANDLER_CLOSE_ID);
        }

        /**
         * A connected client is shut down and nulled, so the next start builds a new one. A client
         * that is not connected is kept as it is. onFinish is reported in every case, even when
         * the client is null.
         */
        private void close() {
            if(client == null) {
                CLog.w("[[ disconnect ]] client is null");
            } else {
                boolean isConnect = client.isConnected();
                CLog.i("[[ close ]] isConnect: " + isConnect);
                if(isConnect) {
                    try {
                        // No DISCONNECT packet: Paho would wait without end for it to complete,
                        // since the broker answers it only by closing the connection.
                        client.disconnectForcibly(0, 0, false);
                        client.close(true);
                        client = null;
                    } catch (MqttException e) {
                        CLog.w("[[ close ]] " + MLog.getMessageByResponseCode(e.toString()));
                    } catch (Exception e) {
                    }
                }
            }

            if(callback != null) {
                callback.onFinish();
            }
        }

        /**
         * A connected client is disconnected with no quiesce time and started again once the
         * disconnect succeeds. A client that is not connected starts at once. A null client does
         * nothing here, so the caller's start builds one.
         */
        private void beforeStopAfterRun() {
            if(client != null) {
                boolean isConnect = client.isConnected();
                CLog.i("[[ beforeStopAfterRun ]] isConnect: " + isConnect);
                if(isConnect) {
                    try {
                        client.disconnect(0, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                CLog.d("[[ beforeStopAfterRun, onSuccess ]] ");
                                start();
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                CLog.d("[[ beforeStopAfterRun, onFailure ]] " + exception);
                            }
                        });
                    } catch (MqttException e) {
                        CLog.w("[[ beforeStopAfterRun ]] " + MLog.getMessageByResponseCode(e.toString()));
                    } catch (Exception e) {
                    }
                } else {
                    start();
                }
            }
        }

    }

}
