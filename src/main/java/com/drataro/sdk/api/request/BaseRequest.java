package com.drataro.sdk.api.request;

import android.content.Context;

import com.drataro.sdk.api.APIManager;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.db.PMSDB;

/**
 * What every request to the message server works with.
 */
public class BaseRequest {

    protected Context mContext;
    protected Prefs mPrefs;
    protected PMSDB mDB;
    protected APIManager apiManager;
    /** Set once a request that runs over several calls has ended. */
    protected boolean isComplete = false;

    /**
     * Every request object gets its own Prefs and APIManager; the database comes from
     * PMSDB.getInstance.
     */
    public BaseRequest(Context context) {
        mContext = context;
        mPrefs = new Prefs(context);
        mDB = PMSDB.getInstance(context);
        apiManager = new APIManager(context);
    }
}
