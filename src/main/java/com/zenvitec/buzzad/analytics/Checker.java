/*
 * Keeps the tracker's persistent state in PreferenceHelper under PrefKey names: whether a
 * completion result arrived, whether it must be retried, whether the first launch was sent, and a
 * queue of unsent events. The queue is one string of event JSON texts joined by ";", rebuilt on
 * every save and emptied after a successful send.
 */
package com.zenvitec.buzzad.analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Checker {

    public static boolean isResultReceived() {
        return PreferenceHelper.getBoolean(PrefKey.RESULT_RECEIVED, false);
    }

    public static void resultReceived() {
        PreferenceHelper.putBoolean(PrefKey.RESULT_RECEIVED, true);
    }

    public static boolean isNeedRetry() {
        return PreferenceHelper.getBoolean(PrefKey.NEED_RETRY, false);
    }

    public static void setNeedRetry(boolean needRetry) {
        PreferenceHelper.putBoolean(PrefKey.NEED_RETRY, needRetry);
    }

    public static int isFirst() {
        // Returned as int, 1 before the first launch is recorded and 0 after.
        return PreferenceHelper.getInt(PrefKey.FIRST_CALL, 1);
    }

    public static void setFirstCall() {
        PreferenceHelper.putInt(PrefKey.FIRST_CALL, 0);
    }

    public static JSONArray getEventQueue() {
        String queue = PreferenceHelper.getString(PrefKey.EVENT_QUEUE, null);
        JSONArray ret = new JSONArray();
        // A missing or empty string both give an empty array.
        if (queue != null && !queue.equals("")) {
            // Each piece that fails to parse is skipped so the rest still load.
            for (String jsonString : queue.split(";")) {
                try {
                    ret.put(new JSONObject(jsonString));
                } catch (JSONException e) {
                    // 잘못된 string
                }
            }
        }
        return ret;
    }

    public static void saveEvent(JSONObject event) {
        final String queue = PreferenceHelper.getString(PrefKey.EVENT_QUEUE, null);
        if (queue != null) {
            // Appends with a separator only when needed: "" becomes "{A}", and "{A}" becomes
            // "{A};{B}".
            final String updatedQueue = queue.equals("") ? event.toString() : queue.concat(";").concat(event.toString());
            PreferenceHelper.putString(PrefKey.EVENT_QUEUE, updatedQueue);
        } else {
            PreferenceHelper.putString(PrefKey.EVENT_QUEUE, event.toString());
        }
    }

    public static void clearEventQueue() {
        // Stored as an empty string, which getEventQueue and saveEvent treat like a missing value.
        PreferenceHelper.putString(PrefKey.EVENT_QUEUE, "");
    }

}
