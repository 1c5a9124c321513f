/*
 * Reads the bundled banglamessages database through EnglishMessagesDBHelper, which copies that
 * asset into the databases directory and opens it read-only. The name is both the asset name and
 * the file name.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;

/**
 * Serves the prebuilt Bangla messages database shipped in assets, through EnglishMessagesDBHelper's
 * logic. query_goodmorning and query_friendship come from there; the table of its own is below.
 */
public class BanglaMessagesDBHelper extends EnglishMessagesDBHelper {

    public BanglaMessagesDBHelper(Context context) {
        super(context, "banglamessages");
    }

    /**
     * Like the inherited query_ methods, it ignores every argument and returns all rows of LOVE.
     */
    public Cursor query_love(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("LOVE", null, null, null, null, null, null);
    }

}
