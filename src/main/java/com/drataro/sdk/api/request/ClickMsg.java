/*
 * Wraps a JSON array of click records as {"clicks": [...]} and posts it to the server's
 * "clickMsg.m" API through the shared APIManager, whose callback gets the answer's code.
 */
package com.drataro.sdk.api.request;

import android.content.Context;

import com.drataro.sdk.api.APIManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the queued message clicks ("click_list") to the server.
 */
public class ClickMsg extends BaseRequest {

    public ClickMsg(Context context) {
        super(context);
    }

    public JSONObject getParam(JSONArray clicks) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("clicks", clicks);
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An exception thrown while building or queuing the call is printed and dropped. In that case
     * nothing reaches apiCallback.
     */
    public void request(JSONArray clicks, APIManager.APICallback apiCallback) {
        try {
            apiManager.call("clickMsg.m", getParam(clicks), apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
