package com.zenvitec.buzzad.analytics;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google advertising id lookup; blocks, so it must not run on the main thread.
 */
class GaidManager {

    /**
     * Returns the advertising id, or null when Google Play services can't give one.
     */
    public static String getId(Context context) {
        // Any failure, missing Play services included, gives null; callers must handle it.
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
