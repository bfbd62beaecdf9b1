package com.drataro.sdk.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the message server: POSTs a JSON body to the server URL (meta-data PMS_API_SERVER_URL)
 * plus the API name, on the SDK's Volley queue. The answer comes back on the main thread.
 */
public class APIManager {

    public interface APICallback {
        /**
         * @param code the answer's "code" ("000" is success); for a failed request the HTTP
         *             status, or "-1" when there was no answer
         * @param json the whole answer
         */
        void response(String code, JSONObject json);
    }

    private final Context mContext;

    public APIManager(Context context) {
        mContext = context;
    }

    /**
     * The body also carries the appUserId the server gave at device certification, once there is
     * one, so the server knows whose messages are meant.
     */
    public void call(final String apiName, final JSONObject body, final APICallback callback) {
        // This is empty until device certification has stored one. Until then the key is left out
        // of the body.
        String appUserId = PMSUtil.getAppUserId(mContext);
        try {
            if (!StringUtil.isEmpty(appUserId)) {
                // This writes into the caller's own JSONObject, so the body passed in carries
                // appUserId afterwards.
                body.put("appUserId", appUserId);
            }
        } catch (JSONException e) {
            // A failed put is only logged; the call still goes out.
            e.printStackTrace();
        }
        CLog.d("call " + apiName + " " + body);

        // The API name is appended with no separator, so the server URL has to end exactly where
        // the name starts, for example with its trailing '/'.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, PMSUtil.getServerUrl(mContext) + apiName, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            // optString gives "" when the answer has no "code", so such an answer
                            // never reads as success "000".
                            callback.response(response.optString("code"), response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CLog.e("call " + apiName + " failed: " + error);
                        // For example, a 500 answer gives "500", and a timeout or no connection
                        // gives "-1". Both reach the callback with a body built here.
                        String code = error.networkResponse == null ? "-1" : String.valueOf(error.networkResponse.statusCode);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", code);
                            json.put("msg", String.valueOf(error));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.response(code, json);
                        }
                    }
                });
        QueueManager.getInstance().getRequestQueue().add(request);
    }
}
