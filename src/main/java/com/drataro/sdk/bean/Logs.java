/*
 * Defines the log table's SQL schema and column names, and maps one cursor row into public string
 * fields. The cursor constructor always reads the id and the type flag, then reads the other
 * columns by flag. An "A" row fills date, time, api, param and result. A "P" row fills date, time
 * and the private text. Any other flag leaves those fields at their empty-string defaults.
 */
package com.drataro.sdk.bean;

import android.database.Cursor;

/**
 * Log object
 */
public class Logs {
	/** table */
	public static final String TABLE_NAME = "TBL_LOGS";
	
	/** columns */
	public static final String _ID = "_ID";
	/**
	 * Column names used both in the CREATE script and for cursor lookups, so a rename here changes
	 * both at once.
	 */
	public static final String _DATE = "_DATE";
	public static final String _TIME = "_TIME";
	public static final String LOG_TYPE_FLAG = "LOG_TYPE_FLAG";
	public static final String API = "API";
	public static final String PARAM = "PARAM";
	public static final String RESULT = "RESULT";
	public static final String PRIVATELOG = "PRIVATELOG";

	public static final String START = "0";
	public static final String SUCCSESS = "1";
	public static final String FAIL = "2";
	public static final String STOP = "3";
	
	/**
	 * Flag values that the cursor constructor branches on.
	 */
	public static final String TYPE_A = "A";
	public static final String TYPE_P = "P";

	/** create log table script */
	public static final String CREAT_LOGS = 
			"CREATE TABLE " + TABLE_NAME + "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ _DATE + " TEXT, "
			+ _TIME + " TEXT, "
			+ LOG_TYPE_FLAG + " TEXT, "
			+ API + " TEXT, "
			+ PARAM + " TEXT, "
			+ RESULT + " TEXT, "
			+ PRIVATELOG + " TEXT );";
	
	/** log id */
	public String id = "-1";
	/** log date */
	public String date = "";
	/** log time */
	public String time = "";
	/** Log flag */
	public String logFlag = ""; // "A":action log, "P":private log
	/** operation name */
	public String api = ""; //operation name
	/** operation parameter */
	public String param = ""; //operation parameter
	/** operation result */
	public String result = ""; //operation result
	/** private log */
	public String privateLog = "";
	
	/**
	 * log object.
	 */
	public Logs() {}
	
	/**
	 * log object.
	 * @param cursor cursor
	 */
	public Logs(Cursor cursor) {
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor's projection lacks
		// the column, so every query feeding this must select at least _ID and LOG_TYPE_FLAG.
		id = cursor.getString(cursor.getColumnIndexOrThrow(_ID));
		logFlag = cursor.getString(cursor.getColumnIndexOrThrow(LOG_TYPE_FLAG));
		
		// Calling equals on the constant keeps this null-safe: a NULL flag column skips both
		// branches instead of throwing.
		if (TYPE_A.equals(logFlag)) {
			date = cursor.getString(cursor.getColumnIndexOrThrow(_DATE));
			time = cursor.getString(cursor.getColumnIndexOrThrow(_TIME));
			api = cursor.getString(cursor.getColumnIndexOrThrow(API));
			param = cursor.getString(cursor.getColumnIndexOrThrow(PARAM));
			result = cursor.getString(cursor.getColumnIndexOrThrow(RESULT));
		} else if (TYPE_P.equals(logFlag)) {
			// A "P" row never reads API, PARAM or RESULT, so those stay "".
			date = cursor.getString(cursor.getColumnIndexOrThrow(_DATE));
			time = cursor.getString(cursor.getColumnIndexOrThrow(_TIME));
			privateLog = cursor.getString(cursor.getColumnIndexOrThrow(PRIVATELOG));
		}
	}
}
