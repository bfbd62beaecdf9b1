/*
 * Stores and reads string values by key in PMSDB, working as an upsert on top of the database's
 * select, insert and update calls.
 */
package com.drataro.sdk.common.util;

import android.content.Context;
import android.database.Cursor;

import com.drataro.sdk.bean.Data;
import com.drataro.sdk.db.PMSDB;

public class DataKeyUtil {

    public static void setDBKey(Context _context, String _key, String _value) {
        PMSDB pmsdb = PMSDB.getInstance(_context);

        // A positive result means a row for the key already exists, so the first row is read and
        // compared instead of inserting a duplicate.
        if(pmsdb.selectKeyData(_key)>0) {
            Cursor cr = pmsdb.selectKey(_key);
            cr.moveToFirst();

            Data mData = new Data(cr);
            String storedValue = mData.value;

            // Updates only when the value actually changed, which avoids a write for repeated
            // identical calls.
            if(_value.equals(storedValue)==false) {
                // data 수정
                pmsdb.updateDataValue(_key, _value);
            }
            if(!cr.isClosed()) cr.close();
        } else {
            Data d = new Data();
            d.key = _key;
            d.value = _value;

            pmsdb.insertDataValue(d);
        }
    }

    public static String getDBKey(Context _context, String _key) {
        PMSDB pmsdb = PMSDB.getInstance(_context);

        // Any failure while reading, such as an empty cursor, is caught below and returns an empty
        // string rather than null. The cursor is always closed in finally.
        Cursor cr = pmsdb.selectKey(_key);
        if(cr==null) {
            return "";
        } else {
            try {
                cr.moveToFirst();

                Data mData = new Data(cr);

                return mData.value;
            } catch(Exception e) {
                return "";
            } finally {
                if(!cr.isClosed()) cr.close();
            }
        }
    }

}
