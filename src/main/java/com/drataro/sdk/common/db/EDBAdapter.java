/*
 * Provides a base for SQLite access in which each public operation opens the database on demand
 * through a nested open helper, forwards the call to SQLiteDatabase, and sends any exception to
 * the subclass's printError. Subclasses supply table creation, upgrade logic and error reporting
 * through the three abstract hooks. The helper calls these hooks when the database is first
 * created or its version rises. The SQLiteDatabase handle is kept in a field and reused while it
 * stays open.
 */
package com.drataro.sdk.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class EDBAdapter {

    /**
     * Static, so one name and version are shared by every subclass. A subclass must set them
     * before the first operation, because open reads them when it builds the helper.
     */
    protected static int DATABASE_VERSION = 1;
    protected static String DATABASE_NAME = "default.db";
    private Context mContext = null;
    private EDBOpenHelper mHelper = null;
    private SQLiteDatabase mDB = null;

    public EDBAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when opening or inserting throws.
     * The same -1 also covers SQLite's own insert failure.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            open(mContext);
            return mDB.insert(table, nullColumnHack, values);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
        return -1;
    }

    /**
     * Returns the number of rows changed, or -1 when an exception was passed to printError.
     */
    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            open(mContext);
            return mDB.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
        return -1;
    }

    public long delete(String table, String whereClause, String[] whereArgs) {
        try {
            open(mContext);
            return mDB.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
        return -1;
    }

    public void execSQL(String sql) {
        try {
            open(mContext);
            mDB.execSQL(sql);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            open(mContext);
            mDB.execSQL(sql, bindArgs);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
    }

    /**
     * Returns null instead of throwing, so callers must check for null before moving the cursor.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            open(mContext);
            return mDB.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
        return null;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            open(mContext);
            return mDB.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            printError(e);
        } finally {
            close();
        }
        return null;
    }

    /**
     * Builds a new helper and handle only when there is no handle or the old one was closed.
     * Otherwise the existing connection is reused, and the context argument is ignored.
     */
    private void open(Context context) {
        if(mDB==null || mDB.isOpen()==false) {
            this.mHelper = new EDBOpenHelper(context, DATABASE_NAME, DATABASE_VERSION);
            this.mDB = mHelper.getWritableDatabase();
        }
    }

    // The database is kept open between calls so that returned cursors stay valid.
    private void close() {
    }

    /**
     * A non-static inner class, so its callbacks can reach the enclosing adapter's abstract hooks.
     */
    public class EDBOpenHelper extends SQLiteOpenHelper {

        public EDBOpenHelper(Context context, String databaseName, int dbVersion) {
            super(context, databaseName, null, dbVersion);
        }

        public EDBOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int dbVersion) {
            super(context, databaseName, cursorFactory, dbVersion);
        }

        /**
         * SQLiteOpenHelper calls this when the database file does not exist yet, during
         * getWritableDatabase in open.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            onDBCreate(db);
        };

        /**
         * Called when the stored version is lower than DATABASE_VERSION. The subclass hook gets
         * both numbers so it can migrate step by step.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int version_old, int version_new) {
            onDBUpgrade(db, version_old, version_new);
        };

    }

    public abstract void onDBCreate(SQLiteDatabase db);

    public abstract void onDBUpgrade(SQLiteDatabase db, int version_old, int version_new);

    public abstract void printError(Exception e);

}
