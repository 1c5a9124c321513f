/*
 * Supplies a read-only database of message tables by copying a bundled asset file into the app's
 * database directory and opening the copy. Callers must call createDataBase and then openDataBase
 * before any query method, since each query reads through the handle that openDataBase sets. Each
 * query method returns a cursor over every row and column of one fixed table and ignores all of
 * its parameters. close shuts both that handle and the helper's own.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PunjabiMessagesDBHelper extends SQLiteOpenHelper {

    String DB_PATH = null;
    private static String DB_NAME = "punjabimessages";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    public PunjabiMessagesDBHelper(Context context) {

        // Version 1 with empty onCreate and onUpgrade: the schema and the rows come only from the
        // copied asset.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // The directory where SQLiteOpenHelper keeps DB_NAME, so the copied file is the one later
        // opened.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }



    public void createDataBase() throws IOException {

        // Opening through the helper first creates the databases directory and file, so the
        // FileOutputStream below has a place to write; the handle is closed so nothing holds the
        // file. The asset is copied again on every call, overwriting what is there.
        SQLiteDatabase db = this.getReadableDatabase();
        db.close();

        try {
            copyDataBase();
        } catch (IOException e) {

            // A failed copy is turned into an unchecked Error, so callers see it without catching
            // IOException.
            throw new Error("Error copying database");
        }
    }

    private void copyDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        // The streams are closed on every path, a failed read or write included.
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            // read returns the number of bytes read and -1 at the end; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Opened read-only, so inserts or deletes through this handle fail. The new handle
        // replaces any handle an earlier call set.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // Null until openDataBase has run.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    /**
     * The table argument and every other parameter are ignored, and the table is fixed to
     * YAARI_DOSTI; the six methods below differ only in their table name. Throws
     * NullPointerException if openDataBase has not run.
     */
    public android.database.Cursor query_yaaridosti(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "YAARI_DOSTI";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }
    public android.database.Cursor query_bewafai(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "BEWAFAI";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }
    public android.database.Cursor query_happynewyear(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "HAPPY_NEW_YEAR";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }

    public android.database.Cursor query_romantic(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "ROMANTIC";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }

    public android.database.Cursor query_pyar(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "PYAR";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }
    public android.database.Cursor query_funny(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "FUNNY";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }

    public android.database.Cursor query_dard(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        String table_name = "DARD";
        android.database.Cursor c = myDataBase.query(table_name, null, null, null, null, null, null);
        return c;
    }

}
