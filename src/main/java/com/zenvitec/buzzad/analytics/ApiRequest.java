/*
 * Sends POST requests through Volley to the tracking server and parses each reply body as a JSON
 * object. The constructor chosen sets the body: a JSONObject is turned into text once and sent as
 * UTF-8 bytes, while a string map leaves jsonParams null so getBody falls back to Volley's form
 * encoding of getParams. Parsed objects reach the caller's listener through deliverResponse.
 * Charset or JSON failures become ParseError results, which Volley hands to the error listener.
 */
package com.zenvitec.buzzad.analytics;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ApiRequest extends Request<JSONObject> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String BASE_URL = "https://t.tracking.example/";

    /**
     * The relative url is appended as is, so it must not start with a slash;
     * "tracking/sdk/batch_event/" becomes the base url plus that path. The system property
     * buzzad.analytics.base_url replaces BASE_URL.
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("buzzad.analytics.base_url", BASE_URL) + relativeUrl;
    }

    private Response.Listener<JSONObject> listener;
    private String jsonParams;
    private Map<String,String> params;

    /**
     * Map form: jsonParams stays null, which is what makes getBody use the form-encoded params.
     */
    public ApiRequest(String url, Map<String,String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, getAbsoluteUrl(url), errorListener);
        this.params = params;
        this.listener = listener;
    }

    public ApiRequest(String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, getAbsoluteUrl(url), errorListener);
        // The object is turned into text here, so changes made to it after construction are not
        // sent.
        this.jsonParams = params.toString();
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        try {
            // The JSON text wins whenever present; otherwise the default body is built from
            // getParams.
            return jsonParams == null ? super.getBody() : jsonParams.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", jsonParams, PROTOCOL_CHARSET);
            return null;
        } catch (AuthFailureError e) {
            VolleyLog.e("AuthFailureError");
            return null;
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, with Volley's default
            // used when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A body that is not a JSON object, such as an array or plain text, throws
            // JSONException and ends up as a ParseError.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String,String> getParams() throws AuthFailureError {
        // Null for requests built from a JSONObject, but then getBody never reaches the default
        // body that reads it.
        return params;
    };

}
