/*
 * Ships a prebuilt SQLite file from the app's assets and serves read-only cursors over its message
 * tables. createDataBase copies the asset named lovemessages over the database file in
 * SQLiteOpenHelper's directory. openDataBase then opens that file read-only into myDataBase, and
 * each query_ method returns every row and column of one fixed table from it. The query methods
 * need openDataBase to have run first, because myDataBase is null until then. close releases both
 * the opened file and the helper's own connection.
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

public class LoveMessagesDBHelper extends SQLiteOpenHelper{
	



	String DB_PATH = null;
	/**
	 * Serves both as the asset name to copy and as the database file name, so the two must match.
	 */
	private static String DB_NAME = "lovemessages";
	private SQLiteDatabase myDataBase; 
	  
	private final Context myContext;
	

	public LoveMessagesDBHelper(Context context) {

		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// The directory where SQLiteOpenHelper keeps DB_NAME. openDataBase and copyDataBase both
		// use DB_PATH + DB_NAME, so this is where the file lives.
		this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		
	}	




	/**
	 * getReadableDatabase first creates the databases directory and an empty file so
	 * FileOutputStream can open the path; its handle is closed before the asset overwrites that
	 * file on every call. Copy failures surface as an Error, not the declared IOException.
	 */
	public void createDataBase() throws IOException
	{
		getReadableDatabase().close();
		try  {
			copyDataBase();
		}
		catch (IOException e){
			throw new Error("Error copying database");
		}
	}
	/**
	 * Overwrites DB_PATH + DB_NAME with the asset's bytes. try-with-resources closes both streams
	 * even when a read or write throws.
	 */
	private void copyDataBase() throws IOException {
		String outFileName = DB_PATH + DB_NAME;
		try (InputStream myInput = myContext.getAssets().open(DB_NAME);
			 OutputStream myOutput = new FileOutputStream(outFileName)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop. Each pass writes only the
			// bytes actually read, e.g. a 2500-byte asset goes out as 1024, 1024 and 452.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}

	}

	/**
	 * Left empty because the tables come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public void openDataBase() throws SQLException{
		  
	    	//Open the database
	        String myPath = DB_PATH + DB_NAME;
	    	// OPEN_READONLY means any insert or update through myDataBase fails.
	    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

	    }
	/**
	 * Closes the file opened by openDataBase, if any, then lets SQLiteOpenHelper close the
	 * connection it opened itself.
	 */
	@Override
	public synchronized void close() {

		    if(myDataBase != null)
			    myDataBase.close();

		    super.close();

	}
	/**
	 * All seven parameters are ignored: the call reads the whole ROMANTIC table with every column,
	 * no filter and no ordering. The caller owns the returned Cursor and must close it.
	 */
	public Cursor query_romantic(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("ROMANTIC",null ,null,null, null, null, null);
		return c;

	}
	/**
	 * Same as query_romantic but for FLIRTY. Each query_ method here differs only in the fixed
	 * table it reads.
	 */
	public Cursor query_flirty(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("FLIRTY",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_kiss(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("KISS",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_missyou(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("MISS_YOU",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_sad(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("SAD",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_breakup(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("BREAK_UP",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_valentinesday(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("VALENTINES_DAY",null ,null,null, null, null, null);
		return c;
	}
	public Cursor query_chocolateday(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("CHOCOLATE_DAY",null ,null,null, null, null, null);
		return c;
	}

	public Cursor query_hugday(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("HUG_DAY",null ,null,null, null, null, null);
		return c;
	}



	public Cursor query_teddybearday(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("TEDDY_BEAR_DAY",null ,null,null, null, null, null);
		return c;
	}



	public Cursor query_thinkingofyou(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor c = myDataBase.query("THINKING_OF_YOU",null ,null,null, null, null, null);
		return c;
	}

}
