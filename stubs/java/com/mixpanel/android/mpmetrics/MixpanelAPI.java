// Stand-in for Mixpanel (an analytics service, not rebuilt here): it only records the events it is
// handed, in memory and in the log, so a run can see them.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class MixpanelAPI {
    private static MixpanelAPI instance;

    private final Context app;
    /** "event {properties}" of each event, oldest first. */
    public final List<String> events = new ArrayList<>();

    private MixpanelAPI(Context app) {
        this.app = app;
    }

    /**
     * Takes no project token, unlike Mixpanel's getInstance, which needs one.
     */
    public static synchronized MixpanelAPI getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new MixpanelAPI(context.getApplicationContext());
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        String event = eventName + " " + properties;
        events.add(event);
        Log.i("Mixpanel", event);
    }
}
