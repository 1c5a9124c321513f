/*
 * Walks three language sections from the main menu down to their message lists and checks each
 * list against the SQLite database file shipped in the app's assets. Each test passes walk() the
 * main-menu row, the category and message screen classes, the asset database name and the tables
 * expected for categories 0 and 2. walk() taps both categories, waits for each list's adapter and
 * compares its sorted contents with tableRows(). On category 0 it also checks the details tap and
 * the heart.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LanguageMessagesTest {

    @Test
    public void englishMessages() throws Exception {
        walk(2, EnglishMessagesMainListActivity.class, EnglishMessagesMsgListActivity.class,
                "englishmessages", "GOOD_MORNING", "FRIENDSHIP");
    }

    @Test
    public void hindiMessages() throws Exception {
        walk(6, HindiMessagesMainListActivity.class, HindiMessagesMsgListActivity.class,
                "hindimessages", "GOOD_MORNING", "PYAR");
    }

    @Test
    public void banglaMessages() throws Exception {
        walk(8, BanglaMessagesMainListActivity.class, BanglaMessagesMsgListActivity.class,
                "banglamessages", "GOOD_MORNING", "LOVE");
    }

    /**
     * Main-menu row, then categories 0 and 2 (whose tables are first and last): each list shows
     * exactly its table's messages; in the first, a tap opens the details and the heart adds a
     * favourite.
     */
    private void walk(int row, Class<? extends Activity> categoryScreen, Class<? extends Activity> listScreen,
                      String db, String firstTable, String lastTable) throws Exception {
        // subMessageList is called directly with the row index, so no list views need to be laid
        // out.
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        menu.subMessageList(row);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(categoryScreen.getName(), open.getComponent().getClassName());
        Activity categories = Robolectric.buildActivity(categoryScreen, open).setup().get();
        ListView categoryList = categories.findViewById(R.id.listView);

        for (int category : new int[]{0, 2}) {
            // The category screen starts the message list only after the interstitial's failed
            // load is delivered through the main looper, so the looper is idled before reading the
            // next started activity.
            shadowOf(categoryList).performItemClick(category);
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadowOf(categories).getNextStartedActivity();
            assertEquals(listScreen.getName(), pick.getComponent().getClassName());

            Activity messages = Robolectric.buildActivity(listScreen, pick).setup().get();
            ListView list = messages.findViewById(R.id.listView);
            // The adapter is set asynchronously, so this polls up to 500 times with 5 ms sleeps
            // (about 2.5 s) before assertNotNull fails the test.
            for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(list.getAdapter());
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add((String) list.getAdapter().getItem(i));
            }
            // Both sides are sorted, so the shown messages and their counts must match the table
            // but the display order may differ.
            Collections.sort(shown);
            // Category 0 is compared with firstTable and category 2 with lastTable.
            assertEquals(tableRows(db, category == 0 ? firstTable : lastTable), shown);
            if (category != 0) {
                continue;
            }

            // Read from the adapter rather than from the sorted copy, so this is the first row as
            // displayed.
            String first = (String) list.getAdapter().getItem(0);
            shadowOf(list).performItemClick(0);
            Intent details = shadowOf(messages).getNextStartedActivity();
            assertEquals(CommonMessageDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(first, details.getStringExtra("msg"));

            // populateItems lays out the child views; without it getChildAt(0) would have no row
            // to click.
            shadowOf(list).populateItems();
            list.getChildAt(0).findViewById(R.id.favoriteImage).performClick();
            Intent favorite = shadowOf(messages).getNextStartedActivity();
            assertEquals(AddFavoriteActivity.class.getName(), favorite.getComponent().getClassName());
            assertEquals(first, favorite.getStringExtra("Message"));
        }
    }

    private static List<String> tableRows(String db, String table) {
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src/main/assets.
        SQLiteDatabase asset = SQLiteDatabase.openDatabase(
                new File("src/main/assets/" + db).getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        try (Cursor c = asset.query(table, new String[]{"MESSAGE"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        asset.close();
        // Sorted the same way as the shown rows so the two lists can be compared with
        // assertEquals.
        Collections.sort(rows);
        return rows;
    }
}
