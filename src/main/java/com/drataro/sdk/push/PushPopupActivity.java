package com.drataro.sdk.push;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.drataro.sdk.PMS;
import com.drataro.sdk.PMSPopup;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.Prefs;

/**
 * The default push popup (meta-data PMS_DEFAULT_POPUP_ACTIVITY), started by PushReceiver with the
 * push extras. It shows the popup set up with PMS.setPopupSetting, or the default one titled with
 * the app's name, and closes itself after the showing time (pref_push_popup_showing_time).
 */
public class PushPopupActivity extends Activity {

    private final Handler closeHandler = new Handler(Looper.getMainLooper());
    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PMSPopup popup = PMS.getPopUpInstance();
        if (popup == null) {
            popup = PMSPopup.getInstance(this, getPackageName(), true, PMSUtil.getApplicationName(this));
        }
        popup.mPmsPopUtil.showPopup(this);

        int showingTime = new Prefs(this).getInt("pref_push_popup_showing_time");
        if (showingTime > 0) {
            closeHandler.postDelayed(close, showingTime);
        }
    }

    @Override
    protected void onDestroy() {
        closeHandler.removeCallbacks(close);
        super.onDestroy();
    }
}
