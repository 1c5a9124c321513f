/*
 * Reads the bundled englishjokes database with the copy and open logic inherited from
 * EnglishMessagesDBHelper. Each of its seven query_ methods returns every row of one joke table
 * and ignores its arguments.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;

/**
 * Serves the prebuilt englishjokes database shipped in assets. Copying and opening it are
 * EnglishMessagesDBHelper's logic; this helper's own tables are below, and the inherited query_
 * methods name tables this file does not have.
 */
public class EnglishJokesDBHelper extends EnglishMessagesDBHelper {

    public EnglishJokesDBHelper(Context context) {
        super(context, "englishjokes");
    }

    /**
     * Returns all rows of BOY_GIRL, whatever is passed. The same holds for each method below with
     * its own table, and openDataBase must have run first.
     */
    public Cursor query_boygirl(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("BOY_GIRL", null, null, null, null, null, null);
    }
    public Cursor query_husbandwife(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("HUSBAND_WIFE", null, null, null, null, null, null);
    }
    public Cursor query_marriage(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("MARRIAGE", null, null, null, null, null, null);
    }
    public Cursor query_mixed(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("MIXED", null, null, null, null, null, null);
    }
    public Cursor query_naughty(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("NAUGHTY", null, null, null, null, null, null);
    }
    public Cursor query_santabanta(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("SANTA_BANTA", null, null, null, null, null, null);
    }
    public Cursor query_teacherstudent(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("TEACHER_STUDENT", null, null, null, null, null, null);
    }
}
