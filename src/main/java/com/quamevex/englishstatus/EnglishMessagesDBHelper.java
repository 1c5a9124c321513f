/*
 * Serves a prebuilt SQLite file shipped in assets. createDataBase first opens and closes a
 * database through the helper, then copies the asset over the file in the databases directory.
 * openDataBase then opens that file read-only into myDataBase, which the query_ methods read and
 * close releases. The calls must run in that order: copy, open, query, close.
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

/**
 * Serves a prebuilt database shipped in assets under DB_NAME. onCreate and onUpgrade are empty
 * because the schema comes with that file.
 */
public class EnglishMessagesDBHelper extends SQLiteOpenHelper {

    /**
     * Set in the constructor to the databases directory with a trailing slash, so DB_PATH +
     * DB_NAME is the full file path.
     */
    String DB_PATH = null;
    private final String DB_NAME;
    /**
     * Null until openDataBase runs; the query_ methods and close use it.
     */
    SQLiteDatabase myDataBase;
    private final Context myContext;
    public EnglishMessagesDBHelper(Context context) {
        this(context, "englishmessages");
    }

    /**
     * For the helpers of the other bundled databases: the same logic over their own asset.
     */
    protected EnglishMessagesDBHelper(Context context, String dbName) {

        super(context, dbName, null, 1);
        this.myContext = context;
        this.DB_NAME = dbName;
        // getDatabasePath returns the file path for the name; its parent is the databases
        // directory. For "englishmessages" that is .../databases/, giving
        // .../databases/englishmessages when joined.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDataBase() throws IOException {

        // Opening through the helper first creates the databases directory, so the copy below
        // has a place to write; the handle is closed so nothing holds the file. The asset is
        // copied again on every call.
        SQLiteDatabase db = this.getReadableDatabase();
        db.close();

        try {
            copyDataBase();
        } catch (IOException e) {
            // A failed copy is turned into an Error rather than returned as an IOException.
            throw new Error("Error copying database");
        }
    }

    private void copyDataBase() throws IOException {
        // The asset and the target file share the same name.
        String outFileName = DB_PATH + DB_NAME;
        // The streams are closed on every path, a failed read or write included.
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. For example, a
            // 2500-byte asset is written as chunks of 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Opened read-only, so this handle only serves the query_ methods and never writes to the
        // copied file.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // myDataBase is null if openDataBase never ran, so only an opened handle is closed.
        // super.close then releases the helper's own connection.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Each query_ method ignores its arguments and returns every row of one fixed table.
     * openDataBase must have run first.
     */
    public Cursor query_goodmorning(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("GOOD_MORNING", null, null, null, null, null, null);
    }
    public Cursor query_goodnight(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("GOOD_NIGHT", null, null, null, null, null, null);
    }
    public Cursor query_friendship(String table, String[] projection, String selection, String[] selectionArgs, String groupby,String having, String orderby) {
        return myDataBase.query("FRIENDSHIP", null, null, null, null, null, null);
    }

}
