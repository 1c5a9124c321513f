/*
 * Serves the tables of a prebuilt SQLite database that ships as an asset named statuscollections,
 * read-only. createDataBase copies the asset over the database file this helper manages.
 * openDataBase then opens that file read-only into myDataBase. Each query_ method returns every
 * row of one fixed table from that handle. Calls must come in that order, because the query
 * methods use myDataBase, which only openDataBase sets; close releases both the read-only handle
 * and the helper's own connection.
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

public class StatusCollectionsDBHelper extends SQLiteOpenHelper {
    /**
     * Directory of the database file with a trailing slash; set once in the constructor and joined
     * with DB_NAME by both the copy and the open.
     */
    String DB_PATH = null;
    /**
     * One name serves as the asset file name, the database name given to SQLiteOpenHelper and the
     * file name on disk, so all three stay in step.
     */
    private static String DB_NAME = "statuscollections";
    /**
     * Read-only handle opened by openDataBase; it stays null until then, and every query method
     * dereferences it.
     */
    private SQLiteDatabase myDataBase;
    /**
     * Kept so copyDataBase can reach the app's assets.
     */
    private final Context myContext;
    public StatusCollectionsDBHelper(Context context) {

        // Version 1 and no cursor factory; since onCreate and onUpgrade are empty, the helper
        // creates no tables itself, and all schema comes from the copied asset.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // The directory where SQLiteOpenHelper stores DB_NAME, so that the copy overwrites the
        // file the helper opens.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Creates nothing; the tables the query methods read come from the asset copy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * With the version fixed at 1 this is never called, so a changed asset only reaches the device
     * through another createDataBase call.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void createDataBase() throws IOException {
        // getWritableDatabase creates the databases directory and the file before the copy writes
        // over it, and its handle is closed so nothing holds the file meanwhile. Nothing checks
        // for an existing copy, so every call replaces the file with the asset.
        getWritableDatabase().close();

        try {
            copyDataBase();

        } catch (IOException e) {
            // The IOException is rethrown as an Error, which is not an Exception, so callers
            // catching IOException or Exception do not catch a failed copy.
            throw new Error("Error copying database");
        }

    }

    /**
     * Writes through a fresh FileOutputStream, which truncates any existing file before the asset
     * bytes go in.
     */
    private void copyDataBase() throws IOException {

        // This is the same path openDataBase opens, so the copied file is the one later queried.
        String outFileName = DB_PATH+DB_NAME;
        // Both streams are closed on every path, a failed read or write included.
        try (InputStream mInput = myContext.getAssets().open(DB_NAME);
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the bytes just read, so a 2500-byte asset goes out as 1024, 1024 and 452 bytes.
            while ((mLength = mInput.read(mBuffer))>0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // OPEN_READONLY makes any insert or update through myDataBase fail; if the file is missing
        // or not a database, the open throws SQLiteException, a subclass of the declared
        // SQLException.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // myDataBase is a connection separate from the one SQLiteOpenHelper manages, so both are
        // closed here; the null check covers a close before openDataBase ran.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * All seven parameters are ignored: the table name is fixed and every other clause is null, so
     * this is SELECT * over the whole table with no guaranteed row order. Each query_ method below
     * has the same shape with its own table, and the caller owns and closes the returned cursor.
     */
    public Cursor query_clever(String table, String[] projection,
                               String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("CLEVER", null, null, null, null, null, null);
    }

    public Cursor query_amazing(String table, String[] projection,
                                String selection, String[] selectionArgs,
                                String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("AMAZING", null, null, null, null, null, null);
    }

    public Cursor query_crazy(String table, String[] projection,
                              String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("CRAZY", null, null, null, null, null, null);
    }

    public Cursor query_angry(String table, String[] projection,
                              String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("ANGRY", null, null, null, null, null, null);
    }

    public Cursor query_annoying(String table, String[] projection,
                                 String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("ANNOYING", null, null, null, null, null, null);
    }

    public Cursor query_creative(String table, String[] projection,
                                 String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("CREATIVE", null, null, null, null, null, null);
    }

    public Cursor query_wise(String table, String[] projection,
                             String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("WISE", null, null, null, null, null, null);
    }

    public Cursor query_flirt(String table, String[] projection,
                              String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("FLIRT", null, null, null, null, null, null);
    }

    public Cursor query_romantic(String table, String[] projection,
                                 String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("ROMANTIC", null, null, null, null, null, null);
    }

    public Cursor query_love(String table, String[] projection,
                             String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("LOVE", null, null, null, null, null, null);
    }

    public Cursor query_missingyou(String table, String[] projection,
                                   String selection, String[] selectionArgs,
                                   String groupBy, String having, String orderBy)
    {
        // Table names must match the asset's schema exactly, as this underscored one does; a table
        // missing from the asset makes the query throw SQLiteException when called.
        return  myDataBase.query("MISSING_YOU", null, null, null, null, null, null);
    }

    public Cursor query_kiss(String table, String[] projection,
                             String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("KISS", null, null, null, null, null, null);
    }

    public Cursor query_relationship(String table, String[] projection,
                                     String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("RELATIONSHIP", null, null, null, null, null, null);
    }

    public Cursor query_breakup(String table, String[] projection,
                                String selection, String[] selectionArgs,
                                String groupBy, String having, String orderBy)
    {
        // Like the other underscored names, this table name differs from the method name, so a
        // search by method name will not find the table.
        return  myDataBase.query("BREAK_UP", null, null, null, null, null, null);
    }

    public Cursor query_friendship(String table, String[] projection,
                                   String selection, String[] selectionArgs,
                                   String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("FRIENDSHIP", null, null, null, null, null, null);
    }

    public Cursor query_birthday(String table, String[] projection,
                                 String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("BIRTHDAY", null, null, null, null, null, null);
    }

    public Cursor query_anniversary(String table, String[] projection,
                                    String selection, String[] selectionArgs,
                                    String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("ANNIVERSARY", null, null, null, null, null, null);
    }

    public Cursor query_crush(String table, String[] projection,
                              String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("CRUSH", null, null, null, null, null, null);
    }

    public Cursor query_naughty(String table, String[] projection,
                                String selection, String[] selectionArgs,
                                String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("NAUGHTY", null, null, null, null, null, null);
    }

    public Cursor query_dirty(String table, String[] projection,
                              String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("DIRTY", null, null, null, null, null, null);
    }

    public Cursor query_sad(String table, String[] projection,
                            String selection, String[] selectionArgs,
                            String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("SAD", null, null, null, null, null, null);
    }

    public Cursor query_emotional(String table, String[] projection,
                                  String selection, String[] selectionArgs,
                                  String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("EMOTIONAL", null, null, null, null, null, null);
    }

    public Cursor query_attitude(String table, String[] projection,
                                 String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("ATTITUDE", null, null, null, null, null, null);
    }

    public Cursor query_brokenheart(String table, String[] projection,
                                    String selection, String[] selectionArgs,
                                    String groupBy, String having, String orderBy)
    {
        // Runs on the calling thread like every query here, so calling it from the main thread
        // does the database work there.
        return  myDataBase.query("BROKEN_HEART", null, null, null, null, null, null);
    }

    public Cursor query_cute(String table, String[] projection,
                             String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("CUTE", null, null, null, null, null, null);
    }

    public Cursor query_daring(String table, String[] projection,
                               String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("DARING", null, null, null, null, null, null);
    }

    public Cursor query_mens(String table, String[] projection,
                             String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy)
    {
        return  myDataBase.query("MENS", null, null, null, null, null, null);
    }

    public Cursor query_womens(String table, String[] projection,
                               String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy)
    {
        // Shares the same precondition as the rest: openDataBase must have run and close must not
        // have been called yet, or myDataBase is null or closed when this runs.
        return  myDataBase.query("WOMENS", null, null, null, null, null, null);
    }
}
