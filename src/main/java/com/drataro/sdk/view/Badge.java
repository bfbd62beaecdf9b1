package com.drataro.sdk.view;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.db.PMSDB;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The unread-message badge, shown on the TextViews bound with {@link #addBadge(TextView)}.
 * Also the manifest receiver of "com.drataro.sdk.requery" (count again from the local store)
 * and "com.drataro.sdk.closeinbox" (finish the open inbox Activity named in the settings).
 */
public class Badge extends BroadcastReceiver {

    private static Badge instance;
    private static final Set<TextView> badges = Collections.newSetFromMap(new WeakHashMap<TextView, Boolean>());
    private static int count;

    private Application application;
    private WeakReference<Activity> inbox = new WeakReference<Activity>(null);

    /** Keeps the inbox Activity that is open, to close it on request. */
    private final Application.ActivityLifecycleCallbacks inboxWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity.getClass().getName().equals(new Prefs(activity).getString("pref_inbox_activity"))) {
                inbox = new WeakReference<Activity>(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (inbox.get() == activity) {
                inbox.clear();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    };

    /** For the manifest; the app uses {@link #getInstance(Context)}. */
    public Badge() {
    }

    public static synchronized Badge getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new Badge();
            instance.application = app;
            app.registerActivityLifecycleCallbacks(instance.inboxWatcher);
            count = PMSDB.getInstance(app).selectNewMsgCnt();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Badge badge = getInstance(context);
        if ("com.drataro.sdk.requery".equals(intent.getAction())) {
            badge.addBadge(context, PMSDB.getInstance(context).selectNewMsgCnt());
        } else if ("com.drataro.sdk.closeinbox".equals(intent.getAction())) {
            Activity activity = badge.inbox.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /** Stops watching for the inbox and lets go of the bound views. */
    public void unregisterReceiver() {
        application.unregisterActivityLifecycleCallbacks(inboxWatcher);
        badges.clear();
        synchronized (Badge.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Shows the count on the bound views; a count of 0 hides them. */
    public void addBadge(Context context, int badgeCount) {
        count = badgeCount;
        for (TextView badge : badges) {
            show(badge);
        }
    }

    /** Binds a view, which shows the count from now on. */
    public void addBadge(TextView badge) {
        badges.add(badge);
        show(badge);
    }

    /** Shows the count that the server reported. */
    public void updateBadge(String newMsgCnt) {
        addBadge(application, Integer.parseInt(newMsgCnt));
    }

    private static void show(TextView badge) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
