package com.drataro.sdk.bean;

import android.database.Cursor;

/**
 * Key/value row of the SDK's own data (uuid, notification channel id, ...).
 */
public class Data {
	/** table */
	public static final String TABLE_NAME = "TBL_DATA";

	/** columns */
	public static final String _ID = "_id";
	/**
	 * UNIQUE: at most one row per key.
	 */
	public static final String KEY = "DATA_KEY";
	public static final String VALUE = "DATA_VALUE";

	/** table query script */
	public static final String CREATE_DATA =
			"CREATE TABLE " + TABLE_NAME + "( "
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KEY + " TEXT UNIQUE, "
			+ VALUE + " TEXT );";

	public String key = "";
	public String value = "";

	public Data() {}

	/**
	 * The cursor must have both columns, or getColumnIndexOrThrow throws. A NULL column leaves
	 * null, not "". _ID is not read.
	 */
	public Data(Cursor cursor) {
		key = cursor.getString(cursor.getColumnIndexOrThrow(KEY));
		value = cursor.getString(cursor.getColumnIndexOrThrow(VALUE));
	}
}
