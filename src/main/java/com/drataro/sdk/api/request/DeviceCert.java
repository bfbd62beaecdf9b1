/*
 * Certifies this device with the server and applies the settings it returns. request runs on an
 * AsyncTask worker thread: it makes sure a device token exists and asks for a push token when the
 * stored one is empty or "noToken". It then clears the local message DB if the customer id differs
 * from the one saved after the last successful certification, and calls "deviceCert.m" with the
 * body built by getParam. On code "000", requiredResultProc saves ids, keys and flags, updates the
 * badge and resends the queued read and click lists. It also adjusts the MQTT private channel and
 * may start log collection through setCollectLog.
 */
package com.drataro.sdk.api.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.drataro.sdk.api.APIManager;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DateUtil;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.PhoneState;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.StringUtil;
import com.drataro.sdk.push.FCMRequestToken;
import com.drataro.sdk.push.mqtt.MQTTService;
import com.drataro.sdk.view.Badge;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCert extends BaseRequest{

    public DeviceCert(Context context) {
        super(context);
    }

    /**
     * Builds the deviceCert.m body from the stored app key, UUID, push token and customer id plus
     * app, OS and device details. sdkVer, os and sessCnt are fixed strings, userData is added only
     * when user_data is non-null, and null is returned if any put fails.
     */
    public JSONObject getParam(JSONObject user_data) {
        JSONObject param = new JSONObject();
        try {
            param.put("appKey", PMSUtil.getApplicationKey(mContext));
            param.put("uuid", PMSUtil.getUUID(mContext));
            param.put("pushToken", PMSUtil.getGCMToken(mContext));
            param.put("custId", PMSUtil.getCustId(mContext));
            param.put("appVer", PhoneState.getAppVersion(mContext));
            param.put("sdkVer", "2.1");
            param.put("os", "A");
            param.put("osVer", PhoneState.getOsVersion());
            param.put("device", PhoneState.getDeviceName());
            param.put("sessCnt", "1");
            if (user_data != null) {
                param.put("userData", user_data);
            }
            return param;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * map becomes the userData of the request body. Every server code reaches apiCallback through
     * onProgressUpdate, but if an exception is thrown before the call is issued, the callback is
     * never invoked.
     */
    public void request (final JSONObject map, final APIManager.APICallback apiCallback) {

        new AsyncTask<String, Object, Boolean>() {

            @Override
            public Boolean doInBackground(String... params) {

                try {
                    // Read before anything else so it can be compared with logined_cust_id, which
                    // requiredResultProc rewrites only after a successful certification.
                    String before_cust_id = PMSUtil.getCustId(mContext); //최근에 저장된 회원번호
                    // true means a new device token was just created, false that one already
                    // existed, as the log line reports.
                    boolean original = PhoneState.createDeviceToken(mContext);
                    CLog.i("Device Cert request get UUID : " + (original?"Created":"Exists"));

                    // The "noToken" marker is saved first and a fresh FCM token is requested; the
                    // callback here only logs a token it receives.
                    if(StringUtil.isEmpty(PMSUtil.getGCMToken(mContext)) ||
                            PMSUtil.getGCMToken(mContext).equals("noToken")) {
                        CLog.i("DeviceCert:no push token");
                        mPrefs.putString("registration_id", "noToken");
                        new FCMRequestToken(mContext, PMSUtil.getGCMProjectId(mContext), new FCMRequestToken.Callback() {
                            @Override
                            public void callback(boolean success, String token) {
                                if (success) {
                                    if (!TextUtils.isEmpty(token)) {
                                        CLog.i("requestToken " + token);
                                    }
                                }
                            }
                        }).execute();
                    }

                    // A customer id different from the one saved at the last successful
                    // certification means another user logged in, so all local message data is
                    // deleted before certifying.
                    if(!before_cust_id.equals(mPrefs.getString("logined_cust_id"))){    // 다른 사용자가 로그인했을 때 기존 DB 삭제
                        CLog.i("DeviceCert:new user");
                        mDB.deleteAll();
                    }
                    CLog.i("DeviceCert:validate ok");

                    // Only code "000" marks the device as certified and runs requiredResultProc;
                    // any other code is still forwarded to the caller unchanged.
                    apiManager.call("deviceCert.m", getParam(map), new APIManager.APICallback() {
                        @Override
                        public void response(String code, JSONObject response) {
                            if("000".equals(code)) {
                                PMSUtil.setDeviceCertStatus(mContext, "devicecert_complete");
                                requiredResultProc(response);
                            }
                            // publishProgress hands code and response to onProgressUpdate, which
                            // AsyncTask runs on the main thread.
                            publishProgress(new Object[]{code, response});
                        }
                    });
                    // true only means the call was issued; the server outcome arrives through the
                    // callback.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onProgressUpdate(Object... progress){
                // With a null apiCallback the server result is simply dropped.
                if (apiCallback != null){
                    apiCallback.response((String)progress[0], (JSONObject)progress[1]);
                }
            };

        }.execute();


    }

    /** 필수 수행 처리 메소드 */
    @SuppressLint("DefaultLocale")
    private boolean requiredResultProc(final JSONObject result) {
        // Each result.getString throws if its key is absent, so a missing field stops processing
        // at that point. Values saved before it stay saved, later steps (badge, resends, MQTT,
        // logs) are skipped, and false is returned.
        try {
            PMSUtil.setAppUserId(mContext, result.getString("appUserId"));
            PMSUtil.setEncKey(mContext, result.getString("encKey"));

            mPrefs.putString("msg_flag", result.getString("msgFlag"));
            mPrefs.putString("noti_flag", result.getString("notiFlag"));
            mPrefs.putString("api_log_flag", result.getString("collectApiLogFlag"));
            mPrefs.putString("private_log_flag", result.getString("collectPrivateLogFlag"));
            // An empty customer id leaves logined_cust_id unchanged, so the next comparison in
            // request still uses the previous user.
            if(!StringUtil.isEmpty(PMSUtil.getCustId(mContext))) {
                mPrefs.putString("logined_cust_id", PMSUtil.getCustId(mContext));
            }

            Badge.getInstance(mContext).updateBadge(result.getString("newMsgCnt"));

            // read
            JSONArray readArray = PMSUtil.arrayFromPrefs(mContext, "read_list");
            // read_list holds read events queued earlier; they are sent in one batch and the queue
            // is cleared only when the server answers "000".
            if (readArray.length() > 0) {
                new ReadMsg(mContext).request(readArray, new APIManager.APICallback() {
                    @Override
                    public void response(String code, JSONObject json) {
                        if("000".equals(code)) {
                            new Prefs(mContext).putString("read_list", "");
                        }

                        // On "104", entries that are not JSONObjects are converted in place with
                        // getReadParam and the batch is resent once. For example ["a", {…}] has
                        // only its first element replaced, and this second send clears read_list
                        // only on "000", with no further retry.
                        if ("104".equals(code)) {
                            for (int i = 0 ; i < readArray.length(); i++) {
                                try {
                                    if (!(readArray.get(i) instanceof JSONObject)) {
                                        String param = readArray.getString(i);
                                        readArray.put(i, PMSUtil.getReadParam(param));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            new ReadMsg(mContext).request(readArray, new APIManager.APICallback() {
                                @Override
                                public void response(String code, JSONObject json) {
                                    if("000".equals(code)) {
                                        new Prefs(mContext).putString("read_list", "");
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                CLog.i("readArray is null");
            }

            // click
            JSONArray clickArray = PMSUtil.arrayFromPrefs(mContext, "click_list");
            // Queued click events are resent the same way, but without the "104" conversion retry.
            if (clickArray.length() > 0) {
                new ClickMsg(mContext).request(clickArray, new APIManager.APICallback() {
                    @Override
                    public void response(String code, JSONObject json) {
                        if("000".equals(code)) {
                            new Prefs(mContext).putString("click_list", "");
                        }
                    }
                });
            } else {
                CLog.i("clickArray is null");
            }

            // private flag, protocol
            if ("Y".equals(PMSUtil.getMQTTFlag(mContext))) {
                String privateFlag = result.getString("privateFlag");
                mPrefs.putString("private_flag", privateFlag);

                // privateFlag "Y" keeps the MQTT service only if its server URL already uses the
                // scheme matching privateProtocol; any other flag value stops the service.
                if ("Y".equals(privateFlag)) {
                    String privateProtocol = result.getString("privateProtocol");
                    String protocol = "";
                    try {
                        URI uri = new URI(PMSUtil.getMQTTServerUrl(mContext));

                        // "T" maps to "tcp" and "S" to "ssl"; any other value leaves protocol
                        // empty, so the scheme check below fails and the service is stopped.
                        if (privateProtocol.equals("T")) {
                            protocol = privateProtocol.toLowerCase() + "cp";
                        } else if (privateProtocol.equals("S")) {
                            protocol = privateProtocol.toLowerCase() + "sl";
                        }

                        // Both branches save privateProtocol; a mismatching scheme also stops
                        // MQTTService. A URL without a scheme makes getScheme return null, and the
                        // NullPointerException branch saves the protocol without stopping the
                        // service.
                        if (uri.getScheme().equals(protocol)) {
                            mPrefs.putString("private_protocol", privateProtocol);
                        } else {
                            mPrefs.putString("private_protocol", privateProtocol);
                            mContext.stopService(new Intent(mContext, MQTTService.class));
                        }
                    } catch (NullPointerException npe) {
                        mPrefs.putString("private_protocol", privateProtocol);
                    }

                    CLog.d("Device build version: " + Build.VERSION.SDK_INT + ", Release version: " + Build.VERSION.RELEASE);
                } else {
                    mContext.stopService(new Intent(mContext, MQTTService.class));
                }
            }

            // Log collection runs unless both log flags are exactly "N".
            if (!"N".equals(mPrefs.getString("api_log_flag")) || !"N".equals(mPrefs.getString("private_log_flag"))) {
                setCollectLog();
            }

            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends a CollectLog request with the stored date unless pref_oneday_log is set. The flag is
     * cleared once the stored date is before today, and this method only clears it, never sets it.
     */
    private void setCollectLog() {
        String stringsYesterday = mPrefs.getString("pref_yesterday");
        String stringsToday = DateUtil.getNowDateMo();
        boolean isDateAfter = false;

        try {
            // A stored date that cannot be parsed counts as not earlier, so pref_oneday_log keeps
            // its value.
            isDateAfter = DateUtil.isDateAfter(stringsYesterday, stringsToday);
        } catch (Exception e) {
            isDateAfter = false;
        }

        if (isDateAfter) {
            mPrefs.putBoolean("pref_oneday_log", false);
        }

        if (!mPrefs.getBoolean("pref_oneday_log")) {

            // With no stored date yet, today's date is saved and sent.
            if (stringsYesterday.equals("")) {
                stringsYesterday = DateUtil.getNowDateMo();
                mPrefs.putString("pref_yesterday", stringsYesterday);
            }

            new CollectLog(mContext).request(stringsYesterday, null);
        }
    }

}
