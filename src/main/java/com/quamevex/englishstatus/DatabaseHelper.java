/*
 * Keeps user-written messages in a writable database file with one table. The table name comes
 * from the constructor, so DatabaseHelperFavorite reuses the same logic for favourites. onCreate
 * creates the table, createDataBase runs that statement on a given handle, and openDataBase stores
 * the writable handle that query uses.
 */
package com.quamevex.englishstatus;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Keeps the user's own messages in a database file of its own, table MyMessages with the column
 * message. The table is made in onCreate, so it is there as soon as getWritableDatabase returns.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "mymessages";
    /**
     * The one table of this helper's file. Adapters delete from it by this name.
     */
    final String tableName;
    private SQLiteDatabase myDataBase;

    public DatabaseHelper(Context context) {
        this(context, DB_NAME, "MyMessages");
    }

    /**
     * For DatabaseHelperFavorite: the same logic over another file and table.
     */
    protected DatabaseHelper(Context context, String dbName, String tableName) {
        // The version is fixed at 1, and onUpgrade is empty, so raising it would leave the table
        // as it is.
        super(context, dbName, null, 1);
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless when it runs again on an existing table, as
        // it can through createDataBase.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDataBase(SQLiteDatabase db) throws IOException {
        onCreate(db);
    }

    public void openDataBase() throws SQLException {
        // The handle is kept in myDataBase for query, and openDataBase must run before any query.
        myDataBase = getWritableDatabase();
    }

    /**
     * openDataBase must have run first.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
