/*
 * Reports read messages to "readMsg.m" in three forms: a group range, a batch of read objects each
 * carrying msgId, or a list of userMsgIds. Each form marks the matching local messages as read,
 * recounts new messages and sends Badge a requery broadcast before passing the code and response
 * to its callback. The range form updates the local DB whatever code comes back; the two batch
 * forms do so only on "000".
 */
package com.drataro.sdk.api.request;

import android.content.Context;
import android.content.Intent;

import com.drataro.sdk.api.APIManager;
import com.drataro.sdk.db.PMSDB;
import com.drataro.sdk.view.Badge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 자신의 메세지를 읽음 처리 한다.
 */
public class ReadMsg extends BaseRequest {

    public ReadMsg(Context context){
        super(context);
    }

    /**
     * Range body: the group code with the first and last user message ids; null if a put fails.
     */
    public JSONObject getParam(String msgGrpCode, String firstUserMsgId, String lastUserMsgId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("msgGrpCd", msgGrpCode);
            obj.put("firstUserMsgId", firstUserMsgId);
            obj.put("lastUserMsgId", lastUserMsgId);
            return obj;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the array under "reads"; the queued read_list resent by DeviceCert goes through this
     * form.
     */
    public JSONObject getParam(JSONArray array) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("reads", array);
            return obj;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps plain user message ids under "userMsgIds".
     */
    public JSONObject getParamUserId(JSONArray array) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userMsgIds", array);
            return obj;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public void request (final String msgGrpCode, final String firstUserMsgId, final String lastUserMsgId, final APIManager.APICallback apiCallback) {
        try {
            apiManager.call("readMsg.m", getParam(msgGrpCode, firstUserMsgId, lastUserMsgId), new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject response) {
                    // The local range is marked read and recounted before the code is checked, so
                    // it happens even on a failed call.
                    PMSDB db = PMSDB.getInstance(mContext);
                    db.updateReadMsg(msgGrpCode, firstUserMsgId, lastUserMsgId);
                    db.updateNewMsgCnt();

                    requiredResultProc(response);

                    if(apiCallback != null) {
                        apiCallback.response(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void request (final JSONArray reads, final APIManager.APICallback apiCallback) {
        try {
            apiManager.call("readMsg.m", getParam(reads), new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject response) {
                    if("000".equals(code)) {
                        PMSDB db = PMSDB.getInstance(mContext);
                        // Each element must be a JSONObject with msgId; an element that is not is
                        // skipped on its own without stopping the loop.
                        for (int i = 0; i < reads.length(); i++) {
                            try {
                                db.updateReadMsgWhereMsgId(reads.getJSONObject(i).getString("msgId"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        db.updateNewMsgCnt();

                        requiredResultProc(response);
                    }

                    if(apiCallback != null) {
                        apiCallback.response(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestUserId (final JSONArray reads, final APIManager.APICallback apiCallback) {
        try {
            apiManager.call("readMsg.m", getParamUserId(reads), new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject response) {
                    if("000".equals(code)) {
                        PMSDB db = PMSDB.getInstance(mContext);
                        // Elements here are plain userMsgId strings.
                        for (int i = 0; i < reads.length(); i++) {
                            try {
                                db.updateReadMsgWhereUserMsgId(reads.getString(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        db.updateNewMsgCnt();

                        requiredResultProc(response);
                    }

                    if(apiCallback != null) {
                        apiCallback.response(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 필수 수행 처리 메소드 */
    private boolean requiredResultProc(JSONObject result) {
        // The broadcast asks Badge to requery its count; the result argument is ignored and true
        // is always returned.
        mContext.sendBroadcast(new Intent(mContext, Badge.class).setAction("com.drataro.sdk.requery"));
        return true;
    }
}
