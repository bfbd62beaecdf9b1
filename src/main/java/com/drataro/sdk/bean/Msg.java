/*
 * Defines the message table's SQL schema and column names, and builds a message from either a
 * SQLite cursor row or a JSON object. Both constructors fill the same public string fields, and
 * each field starts with a default of "" (id starts at "-1"). The cursor path reads every column
 * by name and lets a missing column throw. The JSON path reads each key in its own try block, so
 * an absent or unreadable key only leaves that field at its default and parsing goes on. Because
 * the JSON path never sets id, a message built from JSON keeps id "-1".
 */
package com.drataro.sdk.bean;

import android.database.Cursor;

import org.json.JSONObject;

/**
 * Message object
 */
public class Msg {
	/************************************************
	* Table Name
	*************************************************/
	/** table */
	public static final String TABLE_NAME = "TBL_MSG";
	
	/** columns */
	public static final String _ID = "_id";
	/**
	 * Each name is used both in CREATE_MSG and for cursor lookups. Unlike the log table, the key
	 * column here is lower-case "_id".
	 */
	public static final String USER_MSG_ID = "USER_MSG_ID";
	public static final String MSG_GRP_NM = "MSG_GRP_NM";
	public static final String APP_LINK = "APP_LINK";
	public static final String ICON_NAME = "ICON_NAME";
	public static final String MSG_ID = "MSG_ID";
	public static final String PUSH_TITLE = "PUSH_TITLE";
	public static final String PUSH_MSG = "PUSH_MSG";
	public static final String PUSH_IMG = "PUSH_IMG";
	public static final String MSG_TEXT = "MSG_TEXT";
	public static final String MAP1 = "MAP1";
	public static final String MAP2 = "MAP2";
	public static final String MAP3 = "MAP3";
	public static final String MSG_TYPE = "MSG_TYPE";  
	public static final String READ_YN = "READ_YN"; 
	public static final String EXPIRE_DATE = "EXPIRE_DATE"; 
	public static final String REG_DATE = "REG_DATE"; 
	public static final String MSG_GRP_CD = "MSG_GRP_CD"; 

	/** message type */
	public static final String TYPE_T = "T"; // Push Text(default)
	/**
	 * Type codes stored as text. The constructors copy the msgType value as given and do not check
	 * it against these.
	 */
	public static final String TYPE_A = "A"; // Action Text
	public static final String TYPE_H = "H"; // HTML Page
	public static final String TYPE_L = "L"; // Link

	/** read message */
	public static final String READ_Y = "Y";
	/**
	 * Read flag values as single-letter text.
	 */
	public static final String READ_N = "N";
	
	/** default code */
	public static final String CODE_DEFAULT = "00000";
	
	/** table query script */
	public static final String CREATE_MSG = 
			"CREATE TABLE " + TABLE_NAME + "( "
			+ _ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ USER_MSG_ID + " INTEGER, "
			+ MSG_GRP_NM + " TEXT, "
			+ APP_LINK + " TEXT, "
			+ ICON_NAME + " TEXT, "
			+ MSG_ID + " INTEGER, "
			+ PUSH_TITLE + " TEXT, "
			+ PUSH_MSG + " TEXT, "
			+ PUSH_IMG + " TEXT, "
			+ MSG_TEXT + " TEXT, "
			+ MAP1 + " TEXT, "
			+ MAP2 + " TEXT, "
			+ MAP3 + " TEXT, "
			+ MSG_TYPE + " TEXT, "
			+ READ_YN + " TEXT, "
			+ EXPIRE_DATE + " TEXT, "
			+ REG_DATE + " TEXT, "
			+ MSG_GRP_CD + " TEXT );";	
	
	/** message row count */
	public static final int ROW_COUNT = 50;
	
	/** message ID */
	public String id = "-1";
	/** message KEY */
	public String userMsgId = "";
	/** message group name */
	public String msgGrpNm = "";
	/** message Link*/
	public String appLink = "";
	/** message icon */
	public String iconName = "";
	/** message id */
	public String msgId = "";
	/** message title */
	public String pushTitle = "";
	/** Message Push */
	public String pushMsg = "";
	/** Message Push image */
	public String pushImg = "";
	/** message text */
	public String msgText = "";
	/** message MAP1 */
	public String map1 = "";
	/** message MAP2 */
	public String map2 = "";
	/** message MAP3 */
	public String map3 = "";
	/** message type */
	public String msgType = "";	
	/** read message */
	public String readYn = "";
	/** expire date */
	public String expireDate = "";
	/** registration date */
	public String regDate = "";
	/** message group code */
	public String msgGrpCd = "";
	
	/**
	 * Message object.
	 */
	public Msg() {}
	
	/**
	 * Message object.
	 * @param cursor cursor
	 */
	public Msg(Cursor cursor) {
		// _id, USER_MSG_ID and MSG_ID are INTEGER columns, but getString returns their text form;
		// for example, a stored 7 becomes "7". A NULL column yields null, which replaces the ""
		// default.
		id = cursor.getString(cursor.getColumnIndexOrThrow(_ID));
		userMsgId = cursor.getString(cursor.getColumnIndexOrThrow(USER_MSG_ID));
		msgGrpNm = cursor.getString(cursor.getColumnIndexOrThrow(MSG_GRP_NM));
		appLink = cursor.getString(cursor.getColumnIndexOrThrow(APP_LINK));
		iconName = cursor.getString(cursor.getColumnIndexOrThrow(ICON_NAME));
		// The fields are filled out of table order. This is harmless because each index is looked
		// up by name, not by position.
		pushMsg = cursor.getString(cursor.getColumnIndexOrThrow(PUSH_MSG));
		pushImg = cursor.getString(cursor.getColumnIndexOrThrow(PUSH_IMG));
		msgText = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TEXT));
		map1 = cursor.getString(cursor.getColumnIndexOrThrow(MAP1));
		map2 = cursor.getString(cursor.getColumnIndexOrThrow(MAP2));
		map3 = cursor.getString(cursor.getColumnIndexOrThrow(MAP3));
		msgGrpCd = cursor.getString(cursor.getColumnIndexOrThrow(MSG_GRP_CD));
		// Every column is required here: if the projection omits any of them,
		// getColumnIndexOrThrow throws and no Msg is built.
		msgId = cursor.getString(cursor.getColumnIndexOrThrow(MSG_ID));
		msgType = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TYPE));
		pushTitle = cursor.getString(cursor.getColumnIndexOrThrow(PUSH_TITLE));
		readYn = cursor.getString(cursor.getColumnIndexOrThrow(READ_YN));	
		expireDate = cursor.getString(cursor.getColumnIndexOrThrow(EXPIRE_DATE));
		regDate = cursor.getString(cursor.getColumnIndexOrThrow(REG_DATE));
	}
	
	/**
	 * json message object parsing.
	 * @param jobj json
	 */
	public Msg(JSONObject jobj) {		
		// JSONObject.getString throws JSONException when the key is absent. The catch prints the
		// trace and leaves userMsgId as "", which is the pattern every block below repeats.
		try {
			userMsgId = jobj.getString("userMsgId");
		} catch (Exception e) {
            e.printStackTrace();
		}

		try {
			msgGrpNm = jobj.getString("msgGrpNm");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			appLink = jobj.getString("appLink");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			iconName = jobj.getString("iconName");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			msgId = jobj.getString("msgId");
		} catch (Exception e) {
            e.printStackTrace();
		}
		// Each key has its own try block, so one missing key does not stop the keys after it from
		// being read.
		try {
			pushTitle = jobj.getString("pushTitle");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			pushMsg = jobj.getString("pushMsg");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			pushImg = jobj.getString("pushImg");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			msgText = jobj.getString("msgText");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			map1 = jobj.getString("map1");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			map2 = jobj.getString("map2");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			map3 = jobj.getString("map3");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			// msgType is copied exactly as received. A missing key leaves "" rather than falling
			// back to TYPE_T.
			msgType = jobj.getString("msgType");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			readYn = jobj.getString("readYn");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		// Dates are kept as raw strings, with no parsing or format check.
		try {
			expireDate = jobj.getString("expireDate");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			regDate = jobj.getString("regDate");
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		try {
			// A missing "msgGrpCd" leaves "", not CODE_DEFAULT.
			msgGrpCd = jobj.getString("msgGrpCd");
		} catch (Exception e) {
            e.printStackTrace();
		}	        
	}
}
