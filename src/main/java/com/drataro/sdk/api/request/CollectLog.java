package com.drataro.sdk.api.request;

import android.content.Context;
import android.database.Cursor;

import com.drataro.sdk.api.APIManager;
import com.drataro.sdk.bean.Logs;
import com.drataro.sdk.common.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the stored logs (TBL_LOGS) up to a day to the server. On success the sent rows are
 * deleted and today is recorded as sent, so DeviceCert sends again on a later day only.
 */
public class CollectLog extends BaseRequest {

    public CollectLog(Context context) {
        super(context);
    }

    /**
     * @param date yyyyMMdd; the logs of that day and before are sent
     */
    public void request(final String date, final APIManager.APICallback apiCallback) {
        try {
            JSONArray logs = new JSONArray();
            String lastId = "0";
            // Rows come in _ID order, so the last one read has the highest id. The dates compare
            // as text, which keeps day order because yyyyMMdd has a fixed width.
            Cursor c = mDB.query(Logs.TABLE_NAME, null, Logs._DATE + " <= ?", new String[] {date}, null, null, Logs._ID);
            if (c != null) {
                while (c.moveToNext()) {
                    Logs log = new Logs(c);
                    logs.put(new JSONObject().put("date", log.date).put("time", log.time).put("logFlag", log.logFlag)
                            .put("api", log.api).put("param", log.param).put("result", log.result)
                            .put("privateLog", log.privateLog));
                    // With no rows, lastId stays "0" and an empty list is still sent.
                    lastId = log.id;
                }
                c.close();
            }
            // The delete below goes by id, not by date. Logs stored while the call is out get
            // higher ids, so they survive it.
            final String sentUpTo = lastId;

            apiManager.call("collectLog.m", new JSONObject().put("date", date).put("logs", logs), new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject json) {
                    // On any other code nothing is deleted, so the same logs are sent again on the
                    // next try.
                    if ("000".equals(code)) {
                        mDB.delete(Logs.TABLE_NAME, Logs._ID + " <= ?", new String[] {sentUpTo});
                        mPrefs.putBoolean("pref_oneday_log", true);
                        mPrefs.putString("pref_yesterday", DateUtil.getNowDateMo());
                    }
                    if (apiCallback != null) {
                        apiCallback.response(code, json);
                    }
                }
            });
        } catch (Exception e) {
            // An exception here means no call and no callback.
            e.printStackTrace();
        }
    }
}
