/*
 * Downloads new messages page by page from "newMsg.m" and merges them into the local DB. request
 * keeps its arguments in the p-fields so requiredResultProc can issue the next page with the same
 * callback, and the shared isComplete flag decides when that callback fires. Each page saves
 * maxUserMsgId, stores the unexpired messages and records the newest message per group. It then
 * updates the group rows, deletes expired messages and empty groups, and broadcasts a badge
 * requery.
 */
package com.drataro.sdk.api.request;

import android.content.Context;
import android.content.Intent;

import com.drataro.sdk.api.APIManager;
import com.drataro.sdk.bean.Msg;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DateUtil;
import com.drataro.sdk.view.Badge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 새로운 메세지 요청한다.
 */
public class NewMsg extends BaseRequest {

    public NewMsg(Context context){
        super(context);
    }

    /**
     * page and row are sent as strings inside pageInfo; null is returned if any put fails.
     */
    public JSONObject getParam(String type, String reqUserMsgId, String msgGrpCode, String start, String size) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("reqUserMsgId", reqUserMsgId);
            obj.put("msgGrpCd", msgGrpCode);

            JSONObject pobj = new JSONObject();
            pobj.put("page", start);
            pobj.put("row", size);

            obj.put("pageInfo", pobj);
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Arguments of the latest call, reused to request the next page; a second request on the same
     * instance overwrites them.
     */
    private String pType, pReqUserMsgId, pMsgGrpCode, pPageNum, pPageSize;
    private APIManager.APICallback pApiCallback;

    /**
     * Fetches new messages page by page. apiCallback fires only once isComplete is set: after the
     * last page, after an empty page, after a page that cannot be read, or after a non-"000" code.
     */
    public void request (String type, String reqUserMsgId, String msgGrpCode, String start, String size, final APIManager.APICallback apiCallback) {
        // Reset so that intermediate pages do not reach the caller's callback.
        isComplete = false;

        pType = type;
        pReqUserMsgId = reqUserMsgId;
        pMsgGrpCode = msgGrpCode;
        pPageNum = start;
        pPageSize = size;
        pApiCallback = apiCallback;

        try {
            apiManager.call("newMsg.m", getParam(type, reqUserMsgId, msgGrpCode, start, size), new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject response) {
                    if("000".equals(code)) {
                        requiredResultProc(response);
                    } else {
                        isComplete = true;
                    }

                    // When another page was requested, isComplete is false again and the callback
                    // is skipped. The caller therefore gets only the code and response of the
                    // final page or of the failing call.
                    if (apiCallback != null && isComplete) {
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
        try {
            Map<String, Msg> lastMsgs = new HashMap<String, Msg>();
            mPrefs.putString("max_user_msg_id", result.getString("maxUserMsgId"));
            JSONArray msgs = result.getJSONArray("msgs");

            int msgListSize = msgs.length();
            CLog.i("msgListSize=" + msgListSize);

            // An empty page ends the chain.
            if (msgListSize < 1) {
                isComplete = true;
                return true;
            }

            for (int i = 0; i < msgListSize; i++) {
                JSONObject msg = msgs.getJSONObject(i);
                // Expiry is compared after dividing both values by 1000000, so only the leading
                // digits count: expireDate 12345678 and now 12999999 both give 12, and the message
                // is kept. A non-numeric value throws and aborts the whole page.
                Msg msgInst = new Msg(msg);

                // 만료일자 체크(지난 메시지 제외)
                if ( Long.parseLong(msgInst.expireDate)/1000000 >= Long.parseLong(DateUtil.getNowDate())/1000000) {
                    // db
                    if(mDB.selectMsgWhereUserMsgId(msgInst.userMsgId) != null) {    // db 업데이트
                        // Existing H or L messages are moved to group "-1" on update.
                        if ("H".equals(msgInst.msgType) || "L".equals(msgInst.msgType)) {
                            msgInst.msgGrpCd = "-1";
                        }
                        mDB.updateMsg(msgInst);
                    } else {    // db 삽입
                        if ("H".equals(msgInst.msgType) || "L".equals(msgInst.msgType)) {
                            // A new H or L message gets its own group with a code below every
                            // existing one and never above -1. For example, minimum 3 becomes 0
                            // and then -1, while minimum -4 becomes -5.
                            int minMsgGrpCd = mDB.selectMinMsgCode();
                            if (minMsgGrpCd > 0) {
                                minMsgGrpCd = 0;
                            }
                            minMsgGrpCd -= 1;
                            msgInst.msgGrpCd = minMsgGrpCd + "";
                            mDB.insertMsgGrp(msgInst);
                        }
                        mDB.insertMsg(msgInst);
                    }

                    // 마지막 메시지를 관리
                    if(!lastMsgs.containsKey(msgInst.msgGrpCd))
                        lastMsgs.put(msgInst.msgGrpCd, msgInst);
                    else {
                        // Keeps the newest message per group. The new one is skipped if the stored
                        // one has a later regDate or a msgId greater or equal, so msgId 7 does not
                        // replace a stored 9.
                        if( Long.parseLong(lastMsgs.get(msgInst.msgGrpCd).regDate) > Long.parseLong(msgInst.regDate) ||
                                Long.parseLong(lastMsgs.get(msgInst.msgGrpCd).msgId) >= Long.parseLong(msgInst.msgId) ) {
                            continue;
                        }
                        lastMsgs.put(msgInst.msgGrpCd, msgInst);
                    }
                }
            }

            // 마지막 메시지 업데이트
            Msg lastMsgInst = null;
            // Each touched group row is updated with, or created from, its newest message.
            for(String msgGrpCd : lastMsgs.keySet()) {
                lastMsgInst = lastMsgs.get(msgGrpCd);

                if(mDB.selectMsgGrp(msgGrpCd) != null) {
                    mDB.updateRecentMsgGrp(lastMsgInst);
                } else {
                    mDB.insertMsgGrp(lastMsgInst);
                }
            }

            try{
                // A full page (count of all messages, expired included, at least the page size)
                // means more may follow. For example, 20 messages with size "20" on page "1"
                // request page "2".
                if(msgListSize >= Integer.parseInt(pPageSize)) {
                    request(pType, pReqUserMsgId, pMsgGrpCode, (Integer.parseInt(pPageNum) + 1) + "", pPageSize, pApiCallback);
                } else {
                    isComplete = true;
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return true;
        } catch(Exception e) {
            e.printStackTrace();
            // Any failure ends the chain so the callback still fires.
            isComplete = true;
        } finally{
            // 만료된 메세지 삭제
            mDB.deleteExpireMsg();
            // 빈 메세지 그룹 삭제
            mDB.deleteEmptyMsgGrp();
            // The cleanup and broadcast run on every path, including the early return for an empty
            // page.
            mContext.sendBroadcast(new Intent(mContext, Badge.class).setAction("com.drataro.sdk.requery"));
        }

        return false;
    }
}
