package com.norredor.chatbot;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request with a JSON answer, made off the main thread by Volley. The result comes back
 * on the main thread: the answer's JSON object to the success listener, or to the error listener
 * the HTTP status and the answer's text (code -1 and the cause when no answer came).
 */
public class ChatRequest {
    private static RequestQueue sQueue;

    private Params mParams;
    private OnSuccessListener mOnSuccessListener;
    private OnErrorListener mOnErrorListener;

    public ChatRequest(Params params, OnSuccessListener onSuccessListener, OnErrorListener onErrorListener) {
        mParams = params;
        mOnSuccessListener = onSuccessListener;
        mOnErrorListener = onErrorListener;
    }

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }

    public void execute() {
        int method = "POST".equals(mParams.mMethod) ? Request.Method.POST : Request.Method.GET;
        JsonObjectRequest request = new JsonObjectRequest(method, mParams.mUrl, mParams.mBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mOnSuccessListener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        if (response == null) {
                            mOnErrorListener.onError(-1, String.valueOf(error.getCause() != null ? error.getCause() : error));
                        } else {
                            mOnErrorListener.onError(response.statusCode, new String(response.data, StandardCharsets.UTF_8));
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return mParams.mHeaders;
            }
        };
        queue().add(request);
    }

    /** What to request: the URL, the method (GET or POST; GET unless set), headers and a JSON body. */
    public static class Params {
        private String mUrl;
        private String mMethod = "GET";
        private JSONObject mBody;
        private Map<String, String> mHeaders = new HashMap<>();

        public static Params build() {
            return new Params();
        }

        public Params setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Params setMethod(String method) {
            mMethod = method;
            return this;
        }

        public Params setBody(JSONObject body) {
            mBody = body;
            return this;
        }

        public Params addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }
    }

    public interface OnSuccessListener {
        void onSuccess(JSONObject result);
    }

    public interface OnErrorListener {
        void onError(int code, String message);
    }
}
