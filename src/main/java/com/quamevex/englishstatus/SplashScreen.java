/*
 * Shows a splash layout while a background task moves messages from two text files into two SQLite
 * databases, then, after a fixed delay, opens MainListActivity and finishes. onCreate clears the
 * shared static BACKUP_MSG_LIST and starts the task. On a launch where the stored flag is not yet
 * set, it also asks the launcher for a home-screen shortcut. The task calls readFile once per
 * filename on a worker thread, and readFile splits each file into marker-delimited messages. It
 * adds each message to BACKUP_MSG_LIST and inserts it into the matching table. onPostExecute runs
 * on the main thread after both files and schedules the switch to MainListActivity.
 */
package com.quamevex.englishstatus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends Activity {

    /**
     * Milliseconds waited after the file task finishes before MainListActivity starts, so the
     * total splash time is the file work plus 2000 ms.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Static and public, so it outlives this activity and other classes can read it; it is cleared
     * on the main thread before each task run and filled from the worker thread.
     */
    public static List BACKUP_MSG_LIST = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        backupPreviousVersionSavedMessages();


        SharedPreferences mPrefs = getSharedPreferences("appSettings", MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes this branch; once true is stored,
        // later launches skip the shortcut request.
        boolean firstTime = mPrefs.getBoolean("firstTime", false);
        if (!firstTime) {
            createShortcutOnHome(SplashScreen.this, SplashScreen.class, getString(R.string.app_name),R.drawable.icon2021);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is on disk before onCreate returns.
            editor.commit();
        }
    }

    /**
     * Before Android O the shortcut is requested by broadcasting the launcher's install action,
     * and a launcher that ignores that broadcast adds nothing. From O on, ShortcutManager asks the
     * user to pin the shortcut. Where pinning is unsupported, the method only prints a log line.
     * The shortcut opens gotoCls with ACTION_MAIN in both paths.
     */
    public static void createShortcutOnHome(final Activity curActivity, final Class gotoCls, final String shortcutName, int iconRes){

        Intent shortcutIntent = new Intent(curActivity, gotoCls);
        // The action is needed on the O path because ShortcutInfo.Builder.setIntent rejects an
        // intent that has no action.
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            // The "duplicate" extra set to false asks the launcher not to add a second icon for
            // the same shortcut.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(curActivity, iconRes));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            curActivity.sendBroadcast(addIntent);
            System.out.println("added_to_homescreen");
        }
        else {
            ShortcutManager shortcutManager = curActivity.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {

                // The shortcut id is fixed, so every pin request from this method names the same
                // shortcut.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(curActivity, "browser-shortcut-").setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(curActivity, iconRes))
                                .setShortLabel(shortcutName)
                                .build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
            } else {
                System.out.println("failed_to_add");
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void backupPreviousVersionSavedMessages() {
        BACKUP_MSG_LIST.clear();
        // Files are read in argument order, saved messages first and favourites second; the list
        // is cleared here on the main thread before the task starts adding to it.
        new BackupPreviousVersionAsyncTask().execute("MySavedMessages.txt","MyFavouriteMessages.txt");
    }

    public void readFile(String filename) {

        FileIO fileIO = new FileIO();
        fileIO.setFilename(filename);
        // The path comes from FileIO; when the file is absent the method returns at once, so a
        // launch with no old files does no database work.
        File file = new File(fileIO.getFilePath());

        if (fileIO.isFileExist(file) == false) {
            Log.i("DIP","***** "+filename+" Doesnt Exist !!");
            return;
        }

        try {
            DatabaseHelper bookDbHelper = null;
            DatabaseHelperFavorite bookDbFavoriteHelper = null;
            SQLiteDatabase sqlitedb = null;

            // Only the exact name MySavedMessages.txt uses DatabaseHelper and the MyMessages
            // table; any other name goes to DatabaseHelperFavorite and FavMessages.
            if (filename.equals("MySavedMessages.txt"))
            {
                bookDbHelper = new DatabaseHelper(SplashScreen.this);
                sqlitedb = bookDbHelper.getWritableDatabase();
            }
            else
            {
                bookDbFavoriteHelper = new DatabaseHelperFavorite(SplashScreen.this);
                sqlitedb = bookDbFavoriteHelper.getWritableDatabase();
            }

            FileInputStream fstream = new FileInputStream(file);
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in,
                    "UTF-8"));
            String strLine = "";
            String msg = "";
            Log.i("DIP","***** "+filename+"**********");
            // Lines of five characters or fewer are skipped outright. Other lines are appended
            // with a newline until a line ending in the marker arrives; the collected text, minus
            // its final newline, then becomes one message. For example, "Hello there" then "See
            // you soon" then a marker line yields "Hello there\nSee you soon". Text before the
            // marker on its own line is dropped, and text after the last marker is never stored.
            while ((strLine = br.readLine()) != null) {
                if(strLine!=null && strLine.length()>5)
                {
                    Log.i("DIP","** "+strLine);
                    // A line ending with this marker closes the current message
                    if(strLine.endsWith("tobiaswren"))
                    {
                        // Two marker lines in a row leave msg empty, so no empty message is
                        // inserted.
                        if(msg.length()>0)
                        {
                            BACKUP_MSG_LIST.add(msg.substring(0,msg.length()-1));
                            String tempMsg = msg.substring(0,msg.length()-1);
                            ContentValues values = new ContentValues();
                            values.put("message",tempMsg);
                            if (filename.equals("MySavedMessages.txt"))
                            {
                                sqlitedb.insert("MyMessages" , null , values);
                            }
                            else
                            {
                                sqlitedb.insert("FavMessages" , null , values);
                            }
                        }
                        msg = "";
                    }
                    else
                    {
                        msg += strLine+"\n";
                    }
                }
            }
            // Closing the DataInputStream also closes the file stream beneath it. These steps run
            // only after the whole file was read and inserted, so fileIO.deleteFile is reached
            // only on a complete pass; after an exception the file stays in place for the next
            // launch.
            in.close();
            sqlitedb.close();
            fileIO.deleteFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    private class BackupPreviousVersionAsyncTask extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... filenames) {

            // Both files are handled one after the other on the worker thread, so both databases
            // are written before onPostExecute runs.
            for (String filename : filenames)
            {
                readFile(filename);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.i("DIP"," Final msg Size ** "+BACKUP_MSG_LIST.size());

            // A Handler made with no looper binds to the current thread's looper, here the main
            // thread's, so the Runnable runs on the UI thread SPLASH_TIME_OUT milliseconds later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    Intent i = new Intent(SplashScreen.this, MainListActivity.class);
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }
    }
}
