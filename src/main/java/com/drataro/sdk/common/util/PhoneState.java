/*
 * Collects device facts for the SDK: network state, OS and app versions, model, telephony
 * identifiers, screen size and a local IP address. Its central task is a persistent device token.
 * getGlobalDeviceToken and createDeviceToken both check PMSUtil.getUUID first and derive a new
 * UUID only when nothing of useful length is stored, then save it with PMSUtil.setUUID. The two
 * methods derive the UUID differently: getStringUUID combines ANDROID_ID with telephony
 * identifiers, while generateUUID hashes ANDROID_ID by name and uses other inputs only for one
 * specific ANDROID_ID value.
 */
package com.drataro.sdk.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Utility class for providing information in the terminal.
 */
public class PhoneState {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    private static final boolean IS_NEW_UUID = false;

    /**
     * To get the connection 3G status of the device. The
     * ACCESS_NETWORK_STATE permission is needed.
     * @param context the Context
     * @return the connect status of Device
     */
    public static boolean get3GState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device has no mobile network type, so the null test
        // comes first to avoid calling isConnectedOrConnecting on null.
        return connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
            && connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
    }

    /**
     * To get the connection Wifi status of the device. The
     * ACCESS_NETWORK_STATE permission is needed.
     * @param context the Context
     * @return the connect status of Device
     */

    public static boolean getWifiState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).
            isConnectedOrConnecting();
    }

    public static boolean isAvailablePush() {
        return true;
    }

    public static boolean isNotificationNewStyle() {
        return true;
    }

    /**
     * To get the Os version of the device.
     * @return the OS Version of Device
     */
	public static String getOsVersion() {
        String strVer = "";
        try {
            strVer = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVer;
    }

    /**
     * To get the application version of the device.
     * @return the Application Version of Device
     */

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().
                getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return "unknown";
    }

    /**
     * To get the device name.
     * @return the Device name
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * To get IMEI of device.
     * @param context the context
     * @return the Device ID
     */
    public static String getDeviceId(Context context) {

        String strDeviceID = "";
        TelephonyManager telephonyManager = null;

        try {
            telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, such as a SecurityException without the phone-state permission, is
            // logged and leaves the empty string.
            strDeviceID = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDeviceID;
    }

    public static String getGlobalDeviceToken(Context context) {

        try {
            String oldUUID = PMSUtil.getUUID(context);

            // A stored UUID with more than one non-blank character is returned unchanged, so the
            // token stays stable once saved.
            if (oldUUID.trim().length() > 1) {
                return oldUUID;
            }

            String enableUUIDFlag = PMSUtil.getEnableUUIDFlag(context);
            // Generation is refused only for a non-empty flag other than "Y"; an empty flag is
            // treated like "Y".
            if (!enableUUIDFlag.equals("Y") && !enableUUIDFlag.isEmpty()) {
                return "";
            }

            // Uses the telephony-based derivation, unlike createDeviceToken, which calls
            // generateUUID.
            String newUUID = getStringUUID(context);

            // The old value has at most one non-blank character and the new one is a 36-character
            // UUID without whitespace, so this comparison always finds a difference and the new
            // UUID is saved.
            if (!oldUUID.equals(newUUID)) {
                CLog.i("ChangeNewUUID : " + newUUID);
                PMSUtil.setUUID(context, newUUID);
            }
            return newUUID;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates and stores the device UUID if none is stored yet.
     * @param context the Context
     * @return true if a new UUID was stored
     **/
    public static boolean createDeviceToken(Context context) {

        String strOldUUID = PMSUtil.getUUID(context);
        if (strOldUUID.trim().length() > 1) {
            CLog.i("strOldUUID is exists, strOldUUID : " + strOldUUID);
            return false;
        }

        // May return "" when no UUID can be derived for this device.
        String strNewUUID = PhoneState.generateUUID(context);

        // Equality is possible only when both values are "": nothing was stored and generateUUID
        // could not derive one. In that case nothing is written and false is returned.
        if (strOldUUID.equals(strNewUUID)) {
            return false;
        } else {
            CLog.i("ChangeNewUUID : " + strNewUUID);
            PMSUtil.setUUID(context, strNewUUID);
            return true;
        }
    }

    private static String getStringUUID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.
            TELEPHONY_SERVICE);

        String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null identifier into the text "null", so the hashCode
        // calls below cannot throw.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);

        // The high 32 bits come from the tmDevice hash, the low 32 bits from the tmSerial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(),
            ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String deviceId = deviceUuid.toString();

        // UUID.toString yields 36 characters, so strCount works out to 0 here and the result is
        // the plain UUID string.
        int strCount = 36 - deviceId.length();
        StringBuilder UUIDBuilder = new StringBuilder();
        UUIDBuilder.append(deviceUuid.toString());

        for (int i = 0; i < strCount; i++) {
            UUIDBuilder.append("0");
        }

        return UUIDBuilder.toString();
    }

    private static String generateUUID(Context context) {
        // generate UUID by ANDROID_ID
        String androidID = Settings.Secure.getString(
                context.getContentResolver(),
            Settings.Secure.ANDROID_ID);

        UUID generatedUUID = null;

        StringBuilder strUUID = new StringBuilder();

        try {
            // Any ANDROID_ID other than the listed constant goes through nameUUIDFromBytes, a
            // name-based UUID, so the same ANDROID_ID always gives the same token.
            if (!"9774d56d682e549c".equals(androidID)) {
                generatedUUID = UUID.nameUUIDFromBytes(androidID.getBytes("utf8"));
            } else {
                CLog.w("Not Support Devices Create androidID");
                // For the listed ANDROID_ID, API level 25 and below combine the ANDROID_ID hash
                // with the serial and model hashes. Newer levels use getStringUUID only if
                // READ_PHONE_STATE is granted; otherwise generatedUUID stays null and "" is
                // returned.
                if (Build.VERSION.SDK_INT <= 25) {
                    String strDeviceModel = "" + getDeviceName();
                    String strDeviceSerialNumber = "" + getDeviceSerialNumber();
                    generatedUUID = new UUID(androidID.hashCode(),
                            ((long) strDeviceSerialNumber.hashCode() << 32)
                                    | (strDeviceModel.hashCode() & 0xffffffffL));
                } else {
                    boolean isCheckPemission =
                            (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_PHONE_STATE)
                                    == PackageManager.PERMISSION_GRANTED);

                    if (isCheckPemission) {
                        CLog.i("PERMISSION_GRANTED");
                        // Returns directly, skipping the padding step below.
                        return getStringUUID(context);
                    } else {
                        CLog.i("PERMISSION_DENIED");
                        CLog.e("Not Support Devices Create UUID");
                    }
                }
            }
            if (generatedUUID == null) {
                return "";
            }
            int strCount = 36 - generatedUUID.toString().length();
            strUUID.append(generatedUUID.toString());

            for (int i = 0; i < strCount; i++) {
                strUUID.append("0");
            }
        } catch (UnsupportedEncodingException e) {
            e.getStackTrace();
            return "";
        }
        return strUUID.toString();
    }

    @SuppressLint("HardwareIds")
    private static String getDeviceSerialNumber() {
        String serialNo = Build.SERIAL;
        // Build.SERIAL reports "unknown" when no serial is available; mapping that to "" means the
        // hash is then taken from an empty string.
        if (serialNo.equals("unknown")) {
            serialNo = "";
        }
        return serialNo;
    }

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        CLog.e("onRequestPermissionsResult()");
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            }
        }
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6, or null when only loopback addresses exist.
     */
    public static String getLocalIpAddress() throws SocketException {
        ArrayList<NetworkInterface> interfaces =
            Collections.list(NetworkInterface.getNetworkInterfaces());

        for (NetworkInterface intf : interfaces) {

            Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses();

            while (enumIpAddress.hasMoreElements()) {
                InetAddress iNetAddress = enumIpAddress.nextElement();

                if (!iNetAddress.isLoopbackAddress()) {
                    return iNetAddress.getHostAddress().toString();
                }
            }
        }
        return null;
    }


    public static String getPhoneNumber(Context context) {

        String strPhoneNumber = "";
        TelephonyManager telephonyManager = null;

        try {
            telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);

            strPhoneNumber = telephonyManager.getLine1Number();
            // Turns the +82 prefix into a leading 0 and strips dashes, e.g. "+821012345678"
            // becomes "01012345678". A null line number throws here, and the catch returns "".
            strPhoneNumber = strPhoneNumber.replace("+82", "0").replace("-", "");

        } catch (Exception e) {
            e.printStackTrace();
            strPhoneNumber = "";
        }
        return strPhoneNumber;
    }

    // Check device Type(phone or tablet)
    public static boolean getTabletFlag(Context context) {
        // Large or xlarge screens count as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static int[] getDeviceSize(Activity activity) {
        int[] iDeviceSize = {0 , 0};

        Display display = null;
        int width = 0;
        int height = 0;

        display = activity.getWindowManager().getDefaultDisplay();

        // Raw pixel size of the default display, with width at index 0 and height at index 1.
        width = display.getWidth();
        height = display.getHeight();

        iDeviceSize[0] = width;
        iDeviceSize[1] = height;

        return iDeviceSize;
    }

    // screen size in dip
    public static int[] getDeviceSize(Context context) {

        int[] iDeviceSize = {0, 0};

        DisplayMetrics metrics = null;

        float width = 0.00f;
        float height = 0.00f;
        float density = 0.00f;

        metrics = context.getResources().getDisplayMetrics();
        width = Float.parseFloat("" + metrics.widthPixels);
        height = Float.parseFloat("" + metrics.heightPixels);
        density = metrics.density;

        // Pixels divided by density and then truncated, e.g. 1080 px at density 3.0 gives 360 dp.
        width = width / density;
        height = height / density;

        iDeviceSize[0] = (int) width;
        iDeviceSize[1] = (int) height;

        return iDeviceSize;
    }
}
