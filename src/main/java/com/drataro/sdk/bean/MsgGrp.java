package com.drataro.sdk.bean;

import android.database.Cursor;

/**
 * Message group object: one row per group code, holding the group's latest message and its
 * unread count.
 */
public class MsgGrp {
	/** table */
	public static final String TABLE_NAME = "TBL_MSG_GRP";

	/** columns; the message columns share their names with {@link Msg} */
	public static final String _ID = "_id";
	/**
	 * These names are taken from Msg, so renaming a Msg column renames it here too and changes
	 * both tables' schemas.
	 */
	public static final String MSG_GRP_CD = Msg.MSG_GRP_CD;
	public static final String MSG_GRP_NM = Msg.MSG_GRP_NM;
	public static final String USER_MSG_ID = Msg.USER_MSG_ID;
	public static final String MSG_ID = Msg.MSG_ID;
	public static final String PUSH_TITLE = Msg.PUSH_TITLE;
	public static final String PUSH_MSG = Msg.PUSH_MSG;
	public static final String MSG_TYPE = Msg.MSG_TYPE;
	public static final String REG_DATE = Msg.REG_DATE;
	public static final String NEW_MSG_CNT = "NEW_MSG_CNT";

	/** table query script */
	public static final String CREATE_MSG_GRP =
			"CREATE TABLE " + TABLE_NAME + "( "
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ MSG_GRP_CD + " TEXT UNIQUE, "
			+ MSG_GRP_NM + " TEXT, "
			+ USER_MSG_ID + " INTEGER, "
			+ MSG_ID + " INTEGER, "
			+ PUSH_TITLE + " TEXT, "
			+ PUSH_MSG + " TEXT, "
			+ MSG_TYPE + " TEXT, "
			+ REG_DATE + " TEXT, "
			+ NEW_MSG_CNT + " INTEGER DEFAULT 0 );";

	/**
	 * "-1" until read from a row.
	 */
	public String id = "-1";
	/** message group code */
	public String msgGrpCd = "";
	/** message group name */
	public String msgGrpNm = "";
	/** latest message of the group */
	public String userMsgId = "";
	public String msgId = "";
	public String pushTitle = "";
	public String pushMsg = "";
	public String msgType = "";
	public String regDate = "";
	/** unread messages in the group */
	public String newMsgCnt = "0";

	/**
	 * The cursor must hold every column, for example from a query with no projection, or
	 * getColumnIndexOrThrow throws. INTEGER columns come back as decimal text, and a NULL column
	 * gives null in place of the default.
	 */
	public MsgGrp(Cursor cursor) {
		id = cursor.getString(cursor.getColumnIndexOrThrow(_ID));
		msgGrpCd = cursor.getString(cursor.getColumnIndexOrThrow(MSG_GRP_CD));
		msgGrpNm = cursor.getString(cursor.getColumnIndexOrThrow(MSG_GRP_NM));
		userMsgId = cursor.getString(cursor.getColumnIndexOrThrow(USER_MSG_ID));
		msgId = cursor.getString(cursor.getColumnIndexOrThrow(MSG_ID));
		pushTitle = cursor.getString(cursor.getColumnIndexOrThrow(PUSH_TITLE));
		pushMsg = cursor.getString(cursor.getColumnIndexOrThrow(PUSH_MSG));
		msgType = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TYPE));
		regDate = cursor.getString(cursor.getColumnIndexOrThrow(REG_DATE));
		// This is text, for example "3", so parse it before any arithmetic.
		newMsgCnt = cursor.getString(cursor.getColumnIndexOrThrow(NEW_MSG_CNT));
	}
}
