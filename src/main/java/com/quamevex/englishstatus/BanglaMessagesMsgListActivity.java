/*
 * Reuses the English message list but reads the banglamessages database and shows rows through its
 * own adapter.
 */
package com.quamevex.englishstatus;

import android.widget.ArrayAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Shows the messages of one Bangla category, read from the database and shuffled. Tapping one
 * opens CommonMessageDetailsActivity with its text.
 */
public class BanglaMessagesMsgListActivity extends EnglishMessagesMsgListActivity {

    @Override
    protected ArrayAdapter newAdapter(List<String> rows) {
        // Called once from onCreate with the still-empty results list.
        return new PunjabiMessagesMsgListAdapter(this,
                android.R.layout.simple_list_item_1, rows);
    }

    /**
     * Positions follow the categories of BanglaMessagesMainListActivity.
     */
    @Override
    protected void readMessages(int position) {
        // The indexes differ from the English screen. For example, position 1 here is Friendship,
        // because the Bangla list has no Good Night, and position 2 is Love.
        BanglaMessagesDBHelper dbOpenHelper =  new BanglaMessagesDBHelper(this);

        try {
            dbOpenHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        dbOpenHelper.openDataBase();

        switch (position)
        {
            case 0:
                // query_goodmorning is inherited, so it reads GOOD_MORNING from the Bangla file
                // this helper copied.
                c = dbOpenHelper.query_goodmorning("GOOD_MORNING", null, null, null, null, null, null);
            break;

            case 1:
                c = dbOpenHelper.query_friendship("FRIENDSHIP", null, null, null, null, null, null);
            break;

            case 2:
                c = dbOpenHelper.query_love("LOVE", null, null, null, null, null, null);
            break;
        }

        addMessages(c);

        dbOpenHelper.close();
    }

}
