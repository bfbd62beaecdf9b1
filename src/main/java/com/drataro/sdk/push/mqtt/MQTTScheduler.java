/*
 * Singleton around AlarmManager for the MQTT restart alarm. setSchedule computes a time ten
 * minutes ahead only to log it, then cancels any alarm whose PendingIntent matches the
 * RestartReceiver one.
 */
package com.drataro.sdk.push.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DateUtil;

import java.util.Calendar;

public class MQTTScheduler {
    /**
     * Request code shared by cancelSchedule and makePendingIntent. PendingIntent matching compares
     * it together with the component and action, so both methods yield the same intent.
     */
    private static final int SCHEDULE_ALARM_UNIQUE_ID = 901232;

    // ms
    public static final long DEFAULT_SCHEDULE_TIME = 10 * 60 * 1000;
    // ms
    public static final long KEEP_ALIVE_TIME_LOWLY = 9 * 60 * 1000;
    /**
     * Callers divide these by 1000 for a keep-alive in seconds and also use them as the close
     * delay: 540000 ms gives 540 s and 60000 ms gives 60 s.
     */
    public static final long KEEP_ALIVE_TIME_HIGH = 60 * 1000;

    private static MQTTScheduler instance;
    public AlarmManager privateAlarm;

    private MQTTScheduler() {

    }

    public static MQTTScheduler getInstance() {
        if (instance == null) {
            instance = new MQTTScheduler();
        }

        return instance;
    }

    // Logs the next schedule time and cancels any pending restart alarm
    public void setSchedule(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Now plus 600000 ms, used only for the log line below.
        long currentTime = calendar.getTimeInMillis() + DEFAULT_SCHEDULE_TIME;

        CLog.d("AlarmManager Schedule next alarm at " + DateUtil.getMillisecondsToDate(currentTime));
        CLog.i("Device os version: " + Build.VERSION.SDK_INT
                + ", Release version: " + Build.VERSION.RELEASE);

        try {
            cancelSchedule(context);
        } catch (Exception e) {
            CLog.e(e.getMessage());
        }
    }

    private void cancelSchedule(Context context) {
        CLog.d("cancelSchedule init..");
        // The AlarmManager is looked up once and cached on the singleton.
        if (privateAlarm == null) {
            privateAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        try {
            Intent intent = new Intent(context, RestartReceiver.class);
            intent.setAction("MQTT.RESTART");
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, SCHEDULE_ALARM_UNIQUE_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Cancels both the alarm and the PendingIntent itself, so a later getBroadcast with
            // the same request code creates a fresh one.
            privateAlarm.cancel(pendingIntent);
            pendingIntent.cancel();
        } catch (Exception e) {
            CLog.e("[ cancelSchedule ] exception: " + e.getMessage());
        }
    }

    private PendingIntent makePendingIntent(Context context) {
        Intent intent = new Intent(context, RestartReceiver.class);
        intent.setAction("MQTT.RESTART");
        return PendingIntent.getBroadcast(context, SCHEDULE_ALARM_UNIQUE_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
