package com.drataro.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drataro.sdk.bean.Data;
import com.drataro.sdk.bean.Logs;
import com.drataro.sdk.bean.Msg;
import com.drataro.sdk.bean.MsgGrp;
import com.drataro.sdk.common.db.EDBAdapter;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DateUtil;

/**
 * The SDK's local store: messages (TBL_MSG), message groups (TBL_MSG_GRP), key/value data
 * (TBL_DATA) and logs (TBL_LOGS). One instance per application.
 */
public class PMSDB extends EDBAdapter {

    private static PMSDB instance;
    private final Context mContext;

    private PMSDB(Context context) {
        super(context);
        mContext = context;
        DATABASE_NAME = "pms.db";
        DATABASE_VERSION = 1;
    }

    public static synchronized PMSDB getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.mContext != app) {
            instance = new PMSDB(app);
        }
        return instance;
    }

    @Override
    public void onDBCreate(SQLiteDatabase db) {
        db.execSQL(Msg.CREATE_MSG);
        db.execSQL(MsgGrp.CREATE_MSG_GRP);
        db.execSQL(Data.CREATE_DATA);
        db.execSQL(Logs.CREAT_LOGS);
    }

    @Override
    public void onDBUpgrade(SQLiteDatabase db, int version_old, int version_new) {
        for (String table : new String[] {Msg.TABLE_NAME, MsgGrp.TABLE_NAME, Data.TABLE_NAME, Logs.TABLE_NAME}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onDBCreate(db);
    }

    @Override
    public void printError(Exception e) {
        CLog.e("PMSDB " + e);
    }

    /* ---------- messages ---------- */

    private ContentValues toValues(Msg msg) {
        ContentValues values = new ContentValues();
        values.put(Msg.USER_MSG_ID, msg.userMsgId);
        values.put(Msg.MSG_GRP_NM, msg.msgGrpNm);
        values.put(Msg.APP_LINK, msg.appLink);
        values.put(Msg.ICON_NAME, msg.iconName);
        values.put(Msg.MSG_ID, msg.msgId);
        values.put(Msg.PUSH_TITLE, msg.pushTitle);
        values.put(Msg.PUSH_MSG, msg.pushMsg);
        values.put(Msg.PUSH_IMG, msg.pushImg);
        values.put(Msg.MSG_TEXT, msg.msgText);
        values.put(Msg.MAP1, msg.map1);
        values.put(Msg.MAP2, msg.map2);
        values.put(Msg.MAP3, msg.map3);
        values.put(Msg.MSG_TYPE, msg.msgType);
        values.put(Msg.READ_YN, msg.readYn);
        values.put(Msg.EXPIRE_DATE, msg.expireDate);
        values.put(Msg.REG_DATE, msg.regDate);
        values.put(Msg.MSG_GRP_CD, msg.msgGrpCd);
        return values;
    }

    public void insertMsg(Msg msg) {
        insert(Msg.TABLE_NAME, null, toValues(msg));
    }

    /** Updates the stored message with the same userMsgId. */
    public void updateMsg(Msg msg) {
        update(Msg.TABLE_NAME, toValues(msg), Msg.USER_MSG_ID + " = ?", new String[] {msg.userMsgId});
    }

    private Msg selectMsg(String column, String value) {
        Cursor c = query(Msg.TABLE_NAME, null, column + " = ?", new String[] {value}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new Msg(c) : null;
        } finally {
            c.close();
        }
    }

    /** @return the message, or null */
    public Msg selectMsgWhereMsgId(String msgId) {
        return selectMsg(Msg.MSG_ID, msgId);
    }

    /** @return the message, or null */
    public Msg selectMsgWhereUserMsgId(String userMsgId) {
        return selectMsg(Msg.USER_MSG_ID, userMsgId);
    }

    /**
     * Messages of a group, newest first.
     * @param readFlag 1: read ones, 0: unread ones, any other value: all
     */
    public Cursor selectMsgList(int msgGrpId, int readFlag) {
        if (readFlag == 0 || readFlag == 1) {
            return query(Msg.TABLE_NAME, null, Msg.MSG_GRP_CD + " = ? AND " + Msg.READ_YN + " = ?",
                    new String[] {String.valueOf(msgGrpId), readFlag == 1 ? Msg.READ_Y : Msg.READ_N},
                    null, null, Msg.REG_DATE + " DESC");
        }
        return query(Msg.TABLE_NAME, null, Msg.MSG_GRP_CD + " = ?", new String[] {String.valueOf(msgGrpId)},
                null, null, Msg.REG_DATE + " DESC");
    }

    /** Messages matching the caller's where clause, newest first. */
    public Cursor selectMsgList(String where) {
        return query(Msg.TABLE_NAME, null, where, null, null, null, Msg.REG_DATE + " DESC");
    }

    public Cursor selectQuery(String qs) {
        return rawQuery(qs, null);
    }

    private int selectInt(String sql, String[] args) {
        Cursor c = rawQuery(sql, args);
        if (c == null) {
            return 0;
        }
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Unread messages in all groups. */
    public int selectNewMsgCnt() {
        return selectInt("SELECT COUNT(*) FROM " + Msg.TABLE_NAME + " WHERE " + Msg.READ_YN + " = ?",
                new String[] {Msg.READ_N});
    }

    /** Marks read the messages of a group whose userMsgId lies between the two given. */
    public long updateReadMsg(String msgGrpCode, String firstUserMsgId, String lastUserMsgId) {
        ContentValues values = new ContentValues();
        values.put(Msg.READ_YN, Msg.READ_Y);
        return update(Msg.TABLE_NAME, values, Msg.MSG_GRP_CD + " = ? AND " + Msg.USER_MSG_ID + " BETWEEN ? AND ?",
                new String[] {msgGrpCode, firstUserMsgId, lastUserMsgId});
    }

    private long updateRead(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(Msg.READ_YN, Msg.READ_Y);
        return update(Msg.TABLE_NAME, values, column + " = ?", new String[] {value});
    }

    public long updateReadMsgWhereUserMsgId(String userMsgId) {
        return updateRead(Msg.USER_MSG_ID, userMsgId);
    }

    public long updateReadMsgWhereMsgId(String msgId) {
        return updateRead(Msg.MSG_ID, msgId);
    }

    public long deleteUserMsgId(String userMsgId) {
        return delete(Msg.TABLE_NAME, Msg.USER_MSG_ID + " = ?", new String[] {userMsgId});
    }

    public long deleteMsgId(String msgId) {
        return delete(Msg.TABLE_NAME, Msg.MSG_ID + " = ?", new String[] {msgId});
    }

    /** Deletes a group with its messages; returns the number of messages deleted. */
    public long deleteMsgGrp(String msgGrpCode) {
        delete(MsgGrp.TABLE_NAME, MsgGrp.MSG_GRP_CD + " = ?", new String[] {msgGrpCode});
        return delete(Msg.TABLE_NAME, Msg.MSG_GRP_CD + " = ?", new String[] {msgGrpCode});
    }

    /** Deletes the messages whose expiry day (Asia/Seoul) is before today. */
    public long deleteExpireMsg() {
        return delete(Msg.TABLE_NAME, "CAST(" + Msg.EXPIRE_DATE + " AS INTEGER) / 1000000 < CAST(? AS INTEGER)",
                new String[] {DateUtil.getNowDateMo()});
    }

    /** Deletes the groups that no message belongs to. */
    public void deleteEmptyMsgGrp() {
        delete(MsgGrp.TABLE_NAME, MsgGrp.MSG_GRP_CD + " NOT IN (SELECT " + Msg.MSG_GRP_CD + " FROM " + Msg.TABLE_NAME + ")", null);
    }

    /** Deletes all messages and groups. */
    public void deleteAll() {
        delete(Msg.TABLE_NAME, null, null);
        delete(MsgGrp.TABLE_NAME, null, null);
    }

    /* ---------- message groups ---------- */

    private ContentValues toGroupValues(Msg msg) {
        ContentValues values = new ContentValues();
        values.put(MsgGrp.MSG_GRP_NM, msg.msgGrpNm);
        values.put(MsgGrp.USER_MSG_ID, msg.userMsgId);
        values.put(MsgGrp.MSG_ID, msg.msgId);
        values.put(MsgGrp.PUSH_TITLE, msg.pushTitle);
        values.put(MsgGrp.PUSH_MSG, msg.pushMsg);
        values.put(MsgGrp.MSG_TYPE, msg.msgType);
        values.put(MsgGrp.REG_DATE, msg.regDate);
        return values;
    }

    /** Creates the group of the message, with the message as its latest. */
    public void insertMsgGrp(Msg msg) {
        ContentValues values = toGroupValues(msg);
        values.put(MsgGrp.MSG_GRP_CD, msg.msgGrpCd);
        insert(MsgGrp.TABLE_NAME, null, values);
        updateNewMsgCnt();
    }

    /** Makes the message the latest of its group. */
    public void updateRecentMsgGrp(Msg msg) {
        updateMsgGrp(msg.msgGrpCd, toGroupValues(msg));
        updateNewMsgCnt();
    }

    public long updateMsgGrp(String msgGrpCode, ContentValues values) {
        return update(MsgGrp.TABLE_NAME, values, MsgGrp.MSG_GRP_CD + " = ?", new String[] {msgGrpCode});
    }

    /** Recounts the unread messages of every group. */
    public void updateNewMsgCnt() {
        execSQL("UPDATE " + MsgGrp.TABLE_NAME + " SET " + MsgGrp.NEW_MSG_CNT + " = (SELECT COUNT(*) FROM "
                + Msg.TABLE_NAME + " m WHERE m." + Msg.MSG_GRP_CD + " = " + MsgGrp.TABLE_NAME + "." + MsgGrp.MSG_GRP_CD
                + " AND m." + Msg.READ_YN + " = ?)", new Object[] {Msg.READ_N});
    }

    /** Groups, the one with the newest message first. */
    public Cursor selectMsgGrpList() {
        return query(MsgGrp.TABLE_NAME, null, null, null, null, null, MsgGrp.REG_DATE + " DESC");
    }

    /** @return the group, or null */
    public MsgGrp selectMsgGrp(String msgGrpCode) {
        Cursor c = query(MsgGrp.TABLE_NAME, null, MsgGrp.MSG_GRP_CD + " = ?", new String[] {msgGrpCode}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new MsgGrp(c) : null;
        } finally {
            c.close();
        }
    }

    /** The lowest group code, 0 when there is no group. */
    public int selectMinMsgCode() {
        return selectInt("SELECT MIN(CAST(" + MsgGrp.MSG_GRP_CD + " AS INTEGER)) FROM " + MsgGrp.TABLE_NAME, null);
    }

    /* ---------- key/value data ---------- */

    public Cursor selectKey(String key) {
        return query(Data.TABLE_NAME, null, Data.KEY + " = ?", new String[] {key}, null, null, null);
    }

    /** Number of rows stored under the key (0 or 1). */
    public int selectKeyData(String key) {
        return selectInt("SELECT COUNT(*) FROM " + Data.TABLE_NAME + " WHERE " + Data.KEY + " = ?", new String[] {key});
    }

    public void insertDataValue(Data data) {
        ContentValues values = new ContentValues();
        values.put(Data.KEY, data.key);
        values.put(Data.VALUE, data.value);
        insert(Data.TABLE_NAME, null, values);
    }

    public void updateDataValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(Data.VALUE, value);
        update(Data.TABLE_NAME, values, Data.KEY + " = ?", new String[] {key});
    }
}
