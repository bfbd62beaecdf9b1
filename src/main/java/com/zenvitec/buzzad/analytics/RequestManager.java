/*
 * Holds one Volley RequestQueue in a static instance. Each init replaces it with a new queue, and
 * addToRequestQueue uses whatever instance is current, so before any init getInstance returns null
 * and adding a request fails.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

class RequestManager {

    private static RequestManager mInstance;
    private RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        mInstance = new RequestManager(context);
    }

    public static <T> void addToRequestQueue(Request<T> req) {
        getInstance().getRequestQueue().add(req);
    }

    public static RequestManager getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

}
