/*
 * Reports app opens and a one-time completion action to the tracking server. init must run first:
 * it creates the request queue and preference store the other calls use, stores the app key, and
 * resends the completion if an earlier attempt flagged a retry. launch sends an "open" event
 * together with events saved from failed sends, and actionCompleted posts until the server answers
 * with a code. Each does its work on a new thread after reading the advertising id, and a static
 * flag makes a second call return while the first is still building its request.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BATracker {

    /**
     * Sent as "version": a JSON number in launch, its decimal text in actionCompleted.
     */
    static final int VERSION = 1010;
    static final String OS = "android";
    /**
     * Empty until init; both send methods return at once while it is empty.
     */
    static String APP_KEY = "";
    static final String LOG_TAG = "buzzad-analytics";

    /**
     * Set on the caller's thread and cleared on the worker thread.
     */
    static boolean isProcessing_launch = false;
    static boolean isProcessing_actionCompleted = false;

    public static void init(Context context, String appKey) {
        RequestManager.init(context);
        PreferenceHelper.init(context, "ZENVITEC_CHECKER", false);
        BATracker.APP_KEY = appKey;
        // A retry flag left by a failed completion request is honoured on the next init.
        if (Checker.isNeedRetry()) {
            actionCompleted(context);
        }
    }

    public static void launch(final Context context) {
        if (APP_KEY.equals("")) {
            return;
        }

        if (BATracker.isProcessing_launch) {
            return;
        }

        // Cleared once the request is queued, or when no advertising id or an exception stops it.
        BATracker.isProcessing_launch = true;

        try {
            Thread submitLaunchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Read on the worker thread; with no id nothing is sent or saved.
                        final String advertId = GaidManager.getId(context);
                        if (advertId == null) {
                            BATracker.isProcessing_launch = false;
                            return;
                        }

                        // 1 until setFirstCall stores 0, so only the first launch reports is_first
                        // 1.
                        final int first = Checker.isFirst();
                        final JSONObject event = new JSONObject()
                                .put("event_at", BATracker.getCurrentTimestamp())
                                .put("is_first", first)
                                .put("action", "open");

                        // The request carries every saved event plus this one, e.g. two saved
                        // events make a three-item "data" array.
                        JSONArray eventQueue = Checker.getEventQueue();
                        eventQueue.put(event);

                        JSONObject params = new JSONObject();
                        params.put("data", eventQueue);
                        params.put("ifa", advertId);
                        params.put("client_at", BATracker.getCurrentTimestamp());
                        params.put("app_id", BATracker.APP_KEY);
                        params.put("os", BATracker.OS);
                        params.put("version", BATracker.VERSION);
                        params.put("package", context.getPackageName());

                        // Cleared before the outcome is known; if the send fails, the saved copy
                        // of this event still carries is_first 1, and later launches report 0.
                        if (first == 1) {
                            Checker.setFirstCall();
                        }

                        RequestManager.addToRequestQueue(new ApiRequest("tracking/sdk/batch_event/", params, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                // Any response with a "code" counts as delivered, whatever its
                                // value.
                                if (response.has("code")) { // success to request, receive the response from the server
                                    final String code = response.optString("code", "0");
                                    if (!code.equals("200")) {
                                        final String errorMsg = String.format("reward is not yet received(code:%s)", response.optString("code", "0"));
                                    }
                                    // Safe to drop the whole queue because all saved events were
                                    // part of this request.
                                    Checker.clearEventQueue();
                                } else {
                                    // Only the new event is saved; older ones were never removed,
                                    // so the next launch resends them too.
                                    Checker.saveEvent(event);
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Checker.saveEvent(event);
                            }
                        }));

                        // Cleared once queued, not on response, so another launch may start while
                        // this request is pending.
                        BATracker.isProcessing_launch = false;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        BATracker.isProcessing_launch = false;
                    }
                }
            });
            submitLaunchThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void actionCompleted(final Context context) {
        // Once a result is stored, the completion is never sent again.
        if (Checker.isResultReceived()) {
            return;
        }

        if (APP_KEY.equals("")) {
            return;
        }

        if (BATracker.isProcessing_actionCompleted) {
            return;
        }

        // Cleared as in launch.
        BATracker.isProcessing_actionCompleted = true;

        try {
            Thread actionCompletedThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String advertId = GaidManager.getId(context);
                        if (advertId == null) {
                            BATracker.isProcessing_actionCompleted = false;
                            return;
                        }

                        // Sent as form fields rather than JSON, so every value must be a string.
                        Map<String, String> params = new HashMap<>();
                        params.put("app_id", BATracker.APP_KEY);
                        params.put("os", BATracker.OS);
                        params.put("version", Integer.toString(BATracker.VERSION));
                        params.put("ifa", advertId);
                        params.put("package", context.getPackageName());

                        RequestManager.addToRequestQueue(new ApiRequest("action/pb/cpe/", params, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                if (response.has("code")) { // success to request, receive the result from the server
                                    // Marks the completion done and clears the retry flag
                                    // together.
                                    Checker.resultReceived();
                                    Checker.setNeedRetry(false);

                                    final String code = response.optString("code", "0");
                                    if (!code.equals("200")) {
                                        final String errorMsg = String.format("reward is not received(code:%s)", response.optString("code", "0"));
                                    }
                                } else {
                                    // No code in the reply: try again on the next init.
                                    Checker.setNeedRetry(true);
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                // Network or parse failure also schedules a retry on the next
                                // init.
                                Checker.setNeedRetry(true);
                            }
                        }));

                        BATracker.isProcessing_actionCompleted = false;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        BATracker.isProcessing_actionCompleted = false;
                    }
                }
            });
            actionCompletedThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getCurrentTimestamp() {
        // Seconds since the epoch, truncated to int.
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
