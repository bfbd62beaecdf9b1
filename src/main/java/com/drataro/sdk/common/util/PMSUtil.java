/*
 * Reads and writes push SDK settings. Most values come from one of two sources: the shared
 * preferences file behind Prefs, or meta-data entries in the application's manifest. Several
 * getters let a stored value override the manifest value only when a "Y" check flag is in Prefs,
 * so a setter's value is returned only once that flag is set. Many getters catch lookup failures
 * and return a fixed default, often the empty string. Further helpers rewrite anchor links in
 * HTML, inspect the foreground task and append to JSON arrays kept as strings in Prefs.
 */
package com.drataro.sdk.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.drataro.sdk.IPMSConsts;
import com.drataro.sdk.PMS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PMSUtil.
 * Provides static helper methods for Application, MQTT Server, serverIP, push mode, including other attributes.
 */
public class PMSUtil implements IPMSConsts {

    /**
     * Stored as "Y" or "N"; getMQTTFlag returns this value only when the manifest has no non-empty
     * PMS_MQTT_FLAG entry.
     */
    public static void setMQTTFlag(Context context, boolean isMqtt) {
        Prefs pref = new Prefs(context);
        pref.putString("mqtt_flag", isMqtt ? "Y" : "N");
    }

    public static String getMQTTFlag(Context context) {
        String mqttFlag = "N";

        try {
            Prefs pref = new Prefs(context);

            ApplicationInfo appInfo = null;
            // If the manifest declares no meta-data at all, metaData is null, bundle.get throws,
            // and the catch leaves the initial "N".
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String mqttFlagApp = (String) bundle.get("PMS_MQTT_FLAG");
            String mqttFlagPrefs = pref.getString("mqtt_flag");
            
            // A non-empty manifest value wins over whatever was stored by setMQTTFlag.
            if (mqttFlagApp != null && !mqttFlagApp.equals("")) {
            	mqttFlag = mqttFlagApp;
            } else {
            	// Prefs.getString returns "" for a missing key, so with neither source set the
            	// result is "" rather than "N".
            	mqttFlag = mqttFlagPrefs;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mqttFlag;
    }

    /**
     * Prefs.getString yields "" when the key was never written, so callers see "" rather than null
     * for an unset flag.
     */
    public static String getPrivateFlag(Context context) {
        String privateFlag = "";

        Prefs pref = new Prefs(context);
        privateFlag = pref.getString("private_flag");
        
        return privateFlag;
    }

    public static String getPrivateLogFlag(Context context) {
        String logFlag = "";

        Prefs pref = new Prefs(context);
        logFlag = pref.getString("private_log_flag");
        
        return logFlag;
    }

    /**
     * Needs at least two values: index 0 is saved as the SSL URL and index 1 as the TCP URL. With
     * one value the second write throws after the first has already been committed.
     */
    public static void setMQTTServerUrl(Context context, String... mqttServerUrl) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_mqtt_server_ssl_url",  mqttServerUrl[0]);
        pref.putString("pref_mqtt_server_tcp_url",  mqttServerUrl[1]);
    }

    public static String getMQTTServerUrl(Context context) {
        String mqttServerUrl = "";

        try {
            Prefs pref = new Prefs(context);
            // Protocol "S" selects the SSL URL; any other value, including the empty default,
            // selects TCP.
            String protocol = getPrivateProtocol(context);

            // The URLs saved by setMQTTServerUrl apply only when pref_mqtt_server_check is exactly
            // "Y"; otherwise the matching manifest entry is read.
            if ("Y".equals(pref.getString("pref_mqtt_server_check"))) {
                if ("S".equals(protocol)) {
                    mqttServerUrl = pref.getString("pref_mqtt_server_ssl_url");   
                } else {
                    mqttServerUrl = pref.getString("pref_mqtt_server_tcp_url");
                }
            } else {
                if ("S".equals(protocol)) {
                    mqttServerUrl = (String) context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                            get("PMS_MQTT_SERVER_URL_SSL");
                } else {
                    mqttServerUrl = (String) context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                            get("PMS_MQTT_SERVER_URL_TCP");
                }
            }
            // A missing manifest entry gives null here, and this turns it into "" so callers get a
            // non-null string.
            if (mqttServerUrl == null) {
                mqttServerUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mqttServerUrl;
    }

    public static String getSignKey(Context context) {

        String signKey = "";

        Prefs pref = new Prefs(context);
        signKey = pref.getString("ssl_sign_key");
        
        return signKey;
    }

    public static String getSignPass(Context context) {

        String signPass = "";

        Prefs pref = new Prefs(context);
        signPass = pref.getString("ssl_sign_pass");
        
        return signPass;
    }

    public static String getPrivateProtocol(Context context) {
        String protocol = "";

        Prefs pref = new Prefs(context);
        protocol = pref.getString("private_protocol");
        
        return protocol;
    }

    /**
     * Only the manifest is consulted; nothing in Prefs overrides the keep-alive value.
     */
    public static String getMQTTServerKeepAlive(Context context) {
        String mqttKeepAlive = "400";
        try {
            // Bundle.getInt returns 0 for an absent key, so a manifest without this entry yields
            // "0". The "400" default is kept only when the lookup itself throws, for instance when
            // there is no meta-data bundle.
            String mqttKeepAliveApp = String.valueOf(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    getInt("PMS_MQTT_SERVER_KEEPALIVE"));

            if (mqttKeepAliveApp != null && !mqttKeepAliveApp.equals("")) {
            	mqttKeepAlive = mqttKeepAliveApp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mqttKeepAlive = "400";
        }

        return mqttKeepAlive;
    }

    public static void setApplicationKey(Context context, String key) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_app_key", key);
    }

    public static String getApplicationKey(Context context) {

        String appKey = "";
        try {
            Prefs pref = new Prefs(context);

            // The key saved by setApplicationKey is used only when pref_app_key_check is "Y";
            // otherwise the manifest PMS_APP_KEY value is read and trimmed.
            if ("Y".equals(pref.getString("pref_app_key_check"))) {
                appKey = pref.getString("pref_app_key");
            } else {
                // Only NameNotFoundException is caught, so an absent PMS_APP_KEY entry lets the
                // NullPointerException from toString reach the caller.
                appKey = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                        get("PMS_APP_KEY").toString().trim();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appKey;
    }

    public static String getBigNotiContextMsg(Context context) {

        String bigNotiContext = "";
        try {

            // Yields null when PMS_NOTI_CONTENT is absent, since no null check follows the cast.
            bigNotiContext = (String) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_NOTI_CONTENT");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return bigNotiContext;
    }

    public static String getPushPopupActivity(Context context) {

        String pushPopup = "";

        try {
            // Like the notification content lookup, an absent PMS_DEFAULT_POPUP_ACTIVITY entry
            // returns null, not "".
            pushPopup = (String) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_DEFAULT_POPUP_ACTIVITY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pushPopup;
    }

    public static String getServerUrl(Context context) {
        String serverUrl = "http://203.0.113.1:8081/msg-api/";
        try {
            Prefs pref = new Prefs(context);
            String serverUrlApp = "";
            
            
            // Same switch as the MQTT URL: "Y" selects the URL saved by setServerUrl, else the
            // manifest PMS_API_SERVER_URL is used. A null or empty result from either source keeps
            // the built-in default.
            if ("Y".equals(pref.getString("pref_api_server_check"))) {
            	serverUrlApp = pref.getString("pref_server_url");
            } else {
            	serverUrlApp = (String)context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                        get("PMS_API_SERVER_URL");
            }            
            
            if (serverUrlApp != null && !serverUrlApp.equals("")) {
            	serverUrl = serverUrlApp;
            }

        } catch (Exception e) {
            e.printStackTrace();
            serverUrl = "http://203.0.113.1:8081/msg-api/";
        }
        return serverUrl;
    }

    public static int getIconId(Context context) {
        int iconId = 0;
        try {
            // Unboxing the meta-data value: an absent PMS_SET_ICON gives a NullPointerException
            // and a non-integer value a ClassCastException, and both are caught so the method
            // returns 0.
            iconId = (Integer) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_SET_ICON");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconId;
    }

    public static int getLargeIconId(Context context) {
        int iconId = 0;
        try {
            // Same unboxing as getIconId, returning 0 when PMS_SET_LARGE_ICON is absent or not an
            // integer.
            iconId = (Integer) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_SET_LARGE_ICON");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconId;
    }

    public static void setServerUrl(Context context, String url) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_server_url", url);
    }

    public static void setGCMProjectId(Context context, String gcmProjectId) {
        Prefs pref = new Prefs(context);
        pref.putString("gcm_project_id", gcmProjectId);
    }

    public static String getGCMProjectId(Context context) {
        Prefs pref = new Prefs(context);
        // Returns "" until setGCMProjectId has stored a value.
        return pref.getString("gcm_project_id");
    }

    public static void setGCMToken(Context context, String gcmToken) {
        Prefs pref = new Prefs(context);
        pref.putString("registration_id", gcmToken);
    }

    public static String getGCMToken(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("registration_id");
    }

    public static void setEncKey(Context context, String encKey) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_enc_key", encKey);
    }

    public static String getEncKey(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_enc_key");
    }

    public static String getEnableUUIDFlag(Context context) {
        // Three outcomes: the manifest string as written, "Y" when the entry is absent, or "N"
        // when the lookup throws, which includes a non-string value failing the cast.
        String enableFlag = "Y";

        try {
        	enableFlag = (String) context.getPackageManager().getApplicationInfo(
            		context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_ENABLE_UUID_FLAG");
        	if (enableFlag == null ) {
        		enableFlag = "Y";
        	}
        } catch (Exception e) {
            e.printStackTrace();
            enableFlag = "N";
        }

        return enableFlag;
    }

    public static void setUUID(Context context, String uuid) {
        // Written through DataKeyUtil, not Prefs. getUUID reads the Prefs key "uuid" first, so any
        // non-empty value there shadows what is set here.
        DataKeyUtil.setDBKey(context, "uuid", uuid);
    }

    public static String getUUID(Context context) {
        Prefs pref = new Prefs(context);
        String uuid = pref.getString("uuid");

        // fall back to the value kept by DataKeyUtil when none is in the preferences
        if (uuid == null || uuid.isEmpty()) {
            return DataKeyUtil.getDBKey(context, "uuid");
        } else {
            return uuid;
        }
    }

    public static void setAppUserId(Context context, String userId) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_app_user_id", userId);
    }

    public static String getAppUserId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_app_user_id");
    }

    public static void setCustId(Context context, String custId) {
        Prefs pref = new Prefs(context);
        pref.putString("cust_id", custId);
    }

    public static String getCustId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("cust_id");
    }

    public static void setPopupActivity(Context context, Boolean popup) {
        Prefs pref = new Prefs(context);
        // The Boolean is unboxed for Prefs.putBoolean, so passing null throws a
        // NullPointerException.
        pref.putBoolean("ispopup_activity", popup);
    }

    public static Boolean getPopupActivity(Context context) {
        Prefs pref = new Prefs(context);
        // An unset key reads as false.
        return pref.getBoolean("ispopup_activity");
    }

    public static void setNotiOrPopup(Context context, Boolean notiOrPopup) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("notiorpopup_setting", notiOrPopup);
    }

    public static Boolean getNotiOrPopup(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("notiorpopup_setting");
    }

    public static void setDeviceCertStatus(Context context, String status) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_devicecert_status", status);
    }

    public static String getDeviceCertStatus(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_devicecert_status");
    }

    public static Map<Integer, String> getLinkFromHtml(String content) { 

        Map<Integer, String> map = new HashMap<Integer, String>();

        // Group 1 captures an optional run of quote characters, and the backreference \1 requires
        // the same run after the URL. Group 2 is the URL, which cannot contain quotes, '>' or
        // whitespace. Group 4 is the link text.
        String regex = "<a\\s*href\\s*=\\s*([\"\']*)([^\"\'>\\s]+)\\1(.*?)>(.*?)</a>";

        Matcher m = Pattern.compile(regex).matcher(content);
        int i = 1 ;
        while ( m.find() ) {
            map.put(i, m.group(2));
            i++;
        }
        return map;
    }

    public static String replaceLink(String content) { 

        StringBuffer sb = new StringBuffer();

        String regex = "<a\\s*href\\s*=\\s*([\"\']*)([^\"\'>\\s]+)\\1(.*?)>(.*?)</a>";

        Matcher m = Pattern.compile(regex).matcher(content);

        int i = 1 ;
        while ( m.find() ) {
            m.appendReplacement(sb,  Matcher.quoteReplacement(m.group(0).replace(m.group(2), "click://"+i)));
            i++;
        }

        // Copies the text after the last anchor; without it everything following the final match
        // would be dropped.
        m.appendTail(sb);

        return sb.toString();
    }

    /**
     * Returns the package and class name of the top activity of the foreground task.
     *
     * @param context the context
     * @return String[] package name at index 0, class name at index 1
     */
    public static String[] findTopActivity(Context context) {

        String contextPackage = "";
        String contextClass = "";

        // Both entries stay null when no task is returned.
        String[] ret = new String[2];

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the one in front, so the loop runs at most once.
        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);

        for (ActivityManager.RunningTaskInfo task : taskInfo) {
            contextPackage = task.topActivity.getPackageName();
            contextClass = task.topActivity.getClassName();

            ret[0] = contextPackage;
            ret[1] = contextClass;
        }

        return ret;
    }

    /**
     * Returns whether this application is currently running in the foreground.
     * @param context the context
     * @return boolean true if the top activity belongs to this application
     */
    public static boolean isRunnedApp(Context context) {

        String contextPackage = findTopActivity(context)[0];
        if (contextPackage.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the state of the device screen on or off.
     * @param context the execution context of the application
     * @return boolean boolean type value(true=on, false=off)
     */
    public static boolean isScreenOn(Context context) {

        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        } catch (Exception e) {
            return false;
        } finally {
            PMS.clear();
        }
    }

    public static JSONObject getReadParam(String msgId) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("msgId", msgId);
            // workday carries the current date from DateUtil.getNowDate; the method returns null
            // if building the object throws.
            jsonObject.put("workday", DateUtil.getNowDate());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    public static void arrayToPrefs(Context context, String key, Object value) {
        Prefs prefs = new Prefs(context);
        String strJSONArray = prefs.getString(key);
        JSONArray jsonArray;
        try {
            // A missing key reads as "" and starts a new array. A stored string that is not valid
            // JSON throws, and the catch drops it without appending the value.
            if ("".equals(strJSONArray)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(strJSONArray);
            }

            jsonArray.put(value);

            // The whole array is re-serialized and committed on every append.
            prefs.putString(key, jsonArray.toString());
        } catch (Exception e) {
        }
    }

    public static JSONArray arrayFromPrefs(Context context, String key) {
        Prefs prefs = new Prefs(context);
        String strJSONArray = prefs.getString(key);
        JSONArray jsonArray = new JSONArray();
        try {
            // When the key is missing, "" fails to parse and the empty array created above is
            // returned; a malformed string likewise yields an empty array.
            jsonArray = new JSONArray(strJSONArray);
        } catch (Exception e) {
        }

        return jsonArray;
    }

    public static String getApplicationName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // NameNotFoundException leaves applicationInfo null, and the ternary below then falls
            // back to the package name. Any other Throwable returns the package name at once.
            applicationInfo = packageManager.getApplicationInfo(context.
                    getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        } catch (final Throwable e) {
        	return context.getPackageName();
        }
        return (String) (applicationInfo != null ? packageManager.
                getApplicationLabel(applicationInfo) : context.getPackageName());
    }

    public static String getMQTTPollingInterval(Context context) {
        String mqttPollingInterval = "1800";
        try {
            Prefs pref = new Prefs(context);
            // Only Prefs is consulted here; an unset value reads as "" and becomes the "1800"
            // default.
            mqttPollingInterval = pref.getString("mqtt_polling_interval");
            if (mqttPollingInterval == null || mqttPollingInterval.equals("")) {
            	mqttPollingInterval = "1800";
            }
        } catch (Exception e) {
            e.printStackTrace();
            mqttPollingInterval = "1800";
        }

        return mqttPollingInterval;
    }

    public static String getMQTTPollingFlag(Context context) {
        String mqttPollingFlag = "N";
        try {
            Prefs pref = new Prefs(context);
            // Same pattern as the polling interval, with "N" as the default for a missing or empty
            // value.
            mqttPollingFlag = pref.getString("mqtt_polling_flag");
            if (mqttPollingFlag == null || mqttPollingFlag.equals("")) {
            	mqttPollingFlag = "N";
            }
        } catch (Exception e) {
            e.printStackTrace();
            mqttPollingFlag = "N";
        }

        return mqttPollingFlag;
    }

    public static void setMQTTPollingInterval(Context context, String mqttPollingInterval) {
        Prefs pref = new Prefs(context);
        pref.putString("mqtt_polling_interval", mqttPollingInterval);
    }

    public static void setMQTTPollingFlag(Context context, String mqttPollingFlag) {
        Prefs pref = new Prefs(context);
        pref.putString("mqtt_polling_flag", mqttPollingFlag);
    }

    public static String getNotiBackColor(Context context) {
       
        try {
        	// Returns null when PMS_NOTI_BACK is absent and also when the lookup throws, so
        	// callers must check for null.
        	return (String) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.
                    get("PMS_NOTI_BACK");
        	
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static void setMqttWakeupTime(Context context, int wakeupTime) {
    	Prefs pref = new Prefs(context);
        // Stored as an int; getMqttWakeupTime reads -1 until this has been called, because that is
        // the default in Prefs.getInt.
        pref.putInt("pref_mqtt_wakeup_time", wakeupTime);
    }
    
    public static int getMqttWakeupTime(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getInt("pref_mqtt_wakeup_time");
    }
}
