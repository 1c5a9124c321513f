/*
 * Checks that the heart on rows from two category adapters adds them to My Favorites, and that
 * deleting a favourite removes only that row and not the same text kept in My Messages. It reuses
 * the MyMessagesTest helpers to open a main-menu row, read a list's rows and delete a row through
 * its confirmation dialog. heart() drives the AddFavoriteActivity that a heart tap starts.
 */
package com.quamevex.englishstatus;

import static com.quamevex.englishstatus.MyMessagesTest.deleteRow;
import static com.quamevex.englishstatus.MyMessagesTest.openFromMenu;
import static com.quamevex.englishstatus.MyMessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FavoritesTest {

    @Test
    public void heartsFillMyFavoritesAndDeleteLeavesTheRest() {
        // Main-menu row 1 must open the favourites screen; openFromMenu asserts the started class.
        ActivityController<FavoriteMsgListActivity> favorites = openFromMenu(FavoriteMsgListActivity.class, 1);
        FavoriteMsgListActivity screen = favorites.get();
        assertEquals("My Favorites", screen.getTitle().toString());
        List<String> punjabi = Arrays.asList("Punjabi row one");
        List<String> status = Arrays.asList("Status row one", "Status row two");
        // The adapters get the favourites screen as their context, so the intent their heart
        // starts is recorded on that screen, where heart() reads it.
        heart(screen, new PunjabiMessagesMsgListAdapter(screen, android.R.layout.simple_list_item_1, punjabi), 0);
        heart(screen, new StatusCollectionsMsgListAdapter(screen, android.R.layout.simple_list_item_1, status), 1);
        // The list is read only after a pause and resume, which is when the screen is expected to
        // show the favourites the add screens saved.
        favorites.pause().resume();
        // Rows appear in the order they were added: Punjabi position 0 first, then Status position
        // 1.
        assertEquals(Arrays.asList("Punjabi row one", "Status row two"), rows(screen));

        // The same text in My Messages must survive deleting the favourite.
        SQLiteDatabase mine = new DatabaseHelper(screen).getWritableDatabase();
        // Putting the same text into the MyMessages table sets up the last check, that deleting
        // the favourite touches only its own list.
        ContentValues values = new ContentValues();
        values.put("message", "Punjabi row one");
        mine.insert("MyMessages", null, values);
        mine.close();

        // deleteRow returns the confirmation dialog's title, so this also checks that the dialog
        // names My Favorites.
        assertEquals("My Favorites", deleteRow(screen, 0));
        favorites.pause().resume();
        assertEquals(Arrays.asList("Status row two"), rows(screen));
        assertEquals(Arrays.asList("Punjabi row one"), rows(openFromMenu(MyMessagesMsgListActivity.class, 0).get()));
    }

    /** Clicks a category row's heart and runs the AddFavoriteActivity it starts. */
    private static void heart(FavoriteMsgListActivity host, ArrayAdapter<String> category, int position) {
        ListView parent = host.findViewById(R.id.listView);
        category.getView(position, null, parent).findViewById(R.id.favoriteImage).performClick();
        Intent add = shadowOf(host).getNextStartedActivity();
        // The heart must pass the row's own text in the "Message" extra.
        assertEquals(category.getItem(position), add.getStringExtra("Message"));
        // setup() runs create through resume; during it the screen saves the favourite, shows the
        // Toast and finishes itself, as the next two checks require.
        AddFavoriteActivity activity = Robolectric.buildActivity(AddFavoriteActivity.class, add).setup().get();
        assertEquals(true, activity.isFinishing());
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
    }
}
