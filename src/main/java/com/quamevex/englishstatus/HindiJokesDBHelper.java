/*
 * Opens the hindijokes asset database through the EnglishMessagesDBHelper constructor and adds one
 * reader per jokes category table. Each reader ignores all seven parameters and returns a cursor
 * over every column and row of its own fixed table, with no selection, grouping or ordering
 * applied. Callers must run createDataBase and openDataBase first, as the message list screens do,
 * because every reader queries the inherited myDataBase handle. The returned Cursor belongs to the
 * caller, who must read it before the helper closes the database.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;

/**
 * Serves the prebuilt hindijokes database shipped in assets. Copying and opening it are
 * EnglishMessagesDBHelper's logic; this helper's own tables are below, and the inherited query_
 * methods name tables this file does not have.
 */
public class HindiJokesDBHelper extends EnglishMessagesDBHelper {

    public HindiJokesDBHelper(Context context) {
        // The name given to the parent selects the asset database; CategoryScreensTest opens
        // src/main/assets/hindijokes directly, so the test and the screens read the same file.
        super(context, "hindijokes");
    }

    /**
     * Example: query_bollywood("ANY", null, ...) still reads BOLLYWOOD, because the table argument
     * is never used; rows come in the table's stored order.
     */
    public Cursor query_bollywood(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("BOLLYWOOD", null, null, null, null, null, null);
    }
    public Cursor query_desi(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("DESI", null, null, null, null, null, null);
    }
    public Cursor query_doctor(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("DOCTOR", null, null, null, null, null, null);
    }
    /**
     * Method names drop the underscores that table names keep: doublemeaning reads DOUBLE_MEANING,
     * and patipatni, poorjokes and santabanta follow the same pattern.
     */
    public Cursor query_doublemeaning(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("DOUBLE_MEANING", null, null, null, null, null, null);
    }
    public Cursor query_munnabhai(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("MUNNABHAI", null, null, null, null, null, null);
    }
    public Cursor query_neta(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("NETA", null, null, null, null, null, null);
    }
    public Cursor query_patipatni(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("PATI_PATNI", null, null, null, null, null, null);
    }
    public Cursor query_poorjokes(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("POOR_JOKES", null, null, null, null, null, null);
    }
    public Cursor query_romantic(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("ROMANTIC", null, null, null, null, null, null);
    }
    public Cursor query_santabanta(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("SANTA_BANTA", null, null, null, null, null, null);
    }
    public Cursor query_shararti(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("SHARARTI", null, null, null, null, null, null);
    }
    /**
     * The twelve tables, from BOLLYWOOD to STUDENT, match the names and order that
     * CategoryScreensTest.hindiJokes expects for category positions 0 to 11.
     */
    public Cursor query_student(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("STUDENT", null, null, null, null, null, null);
    }
}
