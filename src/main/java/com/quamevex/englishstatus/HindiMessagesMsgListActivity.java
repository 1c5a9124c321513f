/*
 * Fills the inherited message list for one Hindi category. readMessages creates and opens the
 * hindimessages database, picks a table by position, passes the cursor to the inherited
 * addMessages and then closes the helper. Rows are drawn by HindiMessagesMsgListAdapter instead of
 * the parent's adapter.
 */
package com.quamevex.englishstatus;

import android.widget.ArrayAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Shows the messages of one Hindi category, read from the database and shuffled. Tapping one
 * opens CommonMessageDetailsActivity with its text.
 */
public class HindiMessagesMsgListActivity extends EnglishMessagesMsgListActivity {

    @Override
    protected ArrayAdapter newAdapter(List<String> rows) {
        return new HindiMessagesMsgListAdapter(this,
                android.R.layout.simple_list_item_1, rows);
    }

    /**
     * Positions follow the categories of HindiMessagesMainListActivity.
     */
    @Override
    protected void readMessages(int position) {
        HindiMessagesDBHelper dbOpenHelper =  new HindiMessagesDBHelper(this);

        try {
            dbOpenHelper.createDataBase();
        } catch (IOException ioe) {
            // A failed create stops the screen with an unchecked Error rather than showing an
            // empty list.
            throw new Error("Unable to create database");
        }

        dbOpenHelper.openDataBase();

        // A position outside 0 to 2 matches no case, so c keeps whatever cursor it already held,
        // and addMessages receives that cursor.
        switch (position)
        {
            case 0:
                c = dbOpenHelper.query_goodmorning("GOOD_MORNING", null, null, null, null, null, null);
            break;

            case 1:
                c = dbOpenHelper.query_dosti("DOSTI", null, null, null, null, null, null);
            break;

            case 2:
                c = dbOpenHelper.query_pyar("PYAR", null, null, null, null, null, null);
            break;
        }

        addMessages(c);

        // The helper is closed only after addMessages has read the cursor, because closing the
        // database first would invalidate the cursor before its rows are read.
        dbOpenHelper.close();
    }

}
