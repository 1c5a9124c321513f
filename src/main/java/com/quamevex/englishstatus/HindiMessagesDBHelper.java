/*
 * Opens the hindimessages asset database through EnglishMessagesDBHelper and adds readers for the
 * DOSTI and PYAR tables, while GOOD_MORNING is read by the inherited query_goodmorning. Each
 * reader ignores its parameters and returns every column and row of its fixed table, and the
 * caller must close the returned cursor.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;

/**
 * Serves the prebuilt Hindi messages database shipped in assets, through EnglishMessagesDBHelper's
 * logic. query_goodmorning comes from there; the tables of its own are below.
 */
public class HindiMessagesDBHelper extends EnglishMessagesDBHelper {

    public HindiMessagesDBHelper(Context context) {
        super(context, "hindimessages");
    }

    public Cursor query_dosti(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("DOSTI", null, null, null, null, null, null);
    }
    public Cursor query_pyar(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("PYAR", null, null, null, null, null, null);
    }

}
