/*
 * Fills the inherited message list for one Love category from the lovemessages asset database,
 * which is the same file CategoryScreensTest reads to check the rows. readMessages builds a
 * LoveMessagesDBHelper, creates and opens the database, stores the table chosen by position in the
 * inherited cursor field c, passes that cursor to addMessages and then closes the helper. These
 * steps must run in that order.
 */
package com.quamevex.englishstatus;

import java.io.IOException;

/**
 * Shows the messages of one Love category, read from the database and shuffled. Tapping one opens
 * CommonMessageDetailsActivity with its text. Love messages are English text, so rows keep the
 * Status Messages row adapter.
 */
public class LoveMessagesMsgListActivity extends EnglishMessagesMsgListActivity {

    /**
     * The positions 0 to 10 follow the category array in LoveMessagesMainListActivity.
     */
    @Override
    protected void readMessages(int position) {
        LoveMessagesDBHelper dbOpenHelper = new LoveMessagesDBHelper(this);

        try {
            dbOpenHelper.createDataBase();
        } catch (IOException ioe) {
            // Any IOException while creating the database ends the activity with an unchecked
            // Error, so no partial list is shown.
            throw new Error("Unable to create database");
        }

        dbOpenHelper.openDataBase();

        // CategoryScreensTest.loveMessages taps every position and requires each one to show
        // exactly its own table's rows, so reordering these cases or the category array fails that
        // test.
        switch (position)
        {
            case 0:
                c = dbOpenHelper.query_breakup("BREAK_UP", null, null, null, null, null, null);
                break;
            case 1:
                c = dbOpenHelper.query_chocolateday("CHOCOLATE_DAY", null, null, null, null, null, null);
                break;
            case 2:
                c = dbOpenHelper.query_flirty("FLIRTY", null, null, null, null, null, null);
                break;
            case 3:
                c = dbOpenHelper.query_hugday("HUG_DAY", null, null, null, null, null, null);
                break;
            case 4:
                c = dbOpenHelper.query_kiss("KISS", null, null, null, null, null, null);
                break;
            case 5:
                c = dbOpenHelper.query_missyou("MISS_YOU", null, null, null, null, null, null);
                break;
            case 6:
                c = dbOpenHelper.query_romantic("ROMANTIC", null, null, null, null, null, null);
                break;
            case 7:
                c = dbOpenHelper.query_sad("SAD", null, null, null, null, null, null);
                break;
            case 8:
                c = dbOpenHelper.query_teddybearday("TEDDY_BEAR_DAY", null, null, null, null, null, null);
                break;
            case 9:
                c = dbOpenHelper.query_thinkingofyou("THINKING_OF_YOU", null, null, null, null, null, null);
                break;
            case 10:
                // Position 10 is the last case; any higher or negative position matches nothing,
                // and c keeps its previous cursor.
                c = dbOpenHelper.query_valentinesday("VALENTINES_DAY", null, null, null, null, null, null);
                break;
        }

        addMessages(c);

        // The helper is closed after addMessages so the cursor can still be read; closing it
        // earlier would leave an unusable cursor.
        dbOpenHelper.close();
    }

}
