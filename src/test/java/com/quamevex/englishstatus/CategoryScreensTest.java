/*
 * Drives the real screens under Robolectric on SDK 35 and checks them against the asset databases,
 * which it reads directly from src/main/assets. Each category test calls walk with the main menu
 * row, the two screen classes, the asset name and the expected table names in list order. walk
 * taps the menu row, checks the category screen and its row count, then taps each category in
 * turn. For each tap it checks the intent extras and the title, waits for the message list to
 * fill, and compares the sorted rows with the table's sorted MESSAGE column. The adapter test
 * builds each row adapter directly.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Status, English Jokes, Love, Hindi Jokes and Punjabi: from the main menu into the category list,
 * then every category in turn (through the interstitial stand-in), each showing exactly its own
 * table's rows; so a position reading the wrong table fails. The first category's rows are then
 * opened, hearted, copied and sent to an absent WhatsApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CategoryScreensTest {

    @Test
    public void statusMessages() throws Exception {
        // Main menu row 3 must open the Status screen; the 28 names are that screen's rows in
        // order, so position 0 must read AMAZING and position 27 WOMENS.
        walk(3, StatusCollectionsMainListActivity.class, StatusCollectionsMsgListActivity.class, "statuscollections",
                "AMAZING", "ANGRY", "ANNIVERSARY", "ANNOYING", "ATTITUDE", "BIRTHDAY", "BREAK_UP",
                "BROKEN_HEART", "CLEVER", "CRAZY", "CREATIVE", "CRUSH", "CUTE", "DARING", "DIRTY",
                "EMOTIONAL", "FLIRT", "FRIENDSHIP", "KISS", "LOVE", "MENS", "MISSING_YOU", "NAUGHTY",
                "RELATIONSHIP", "ROMANTIC", "SAD", "WISE", "WOMENS");
    }

    @Test
    public void englishJokes() throws Exception {
        walk(4, EnglishJokesMainListActivity.class, EnglishJokesMsgListActivity.class, "englishjokes",
                "BOY_GIRL", "HUSBAND_WIFE", "MARRIAGE", "MIXED", "NAUGHTY", "SANTA_BANTA", "TEACHER_STUDENT");
    }

    @Test
    public void loveMessages() throws Exception {
        // Eleven names, matching cases 0 to 10 in LoveMessagesMsgListActivity.readMessages one for
        // one.
        walk(5, LoveMessagesMainListActivity.class, LoveMessagesMsgListActivity.class, "lovemessages",
                "BREAK_UP", "CHOCOLATE_DAY", "FLIRTY", "HUG_DAY", "KISS", "MISS_YOU", "ROMANTIC", "SAD",
                "TEDDY_BEAR_DAY", "THINKING_OF_YOU", "VALENTINES_DAY");
    }

    @Test
    public void hindiJokes() throws Exception {
        // Twelve names, one per query_ reader in HindiJokesDBHelper; the list screen must map each
        // position to its matching reader.
        walk(7, HindiJokesMainListActivity.class, HindiJokesMsgListActivity.class, "hindijokes",
                "BOLLYWOOD", "DESI", "DOCTOR", "DOUBLE_MEANING", "MUNNABHAI", "NETA", "PATI_PATNI",
                "POOR_JOKES", "ROMANTIC", "SANTA_BANTA", "SHARARTI", "STUDENT");
    }

    @Test
    public void punjabiMessages() throws Exception {
        // Menu row 9; rows 6 and 8 are not walked by any test here.
        walk(9, PunjabiMessagesMainListActivity.class, PunjabiMessagesMsgListActivity.class, "punjabimessages",
                "BEWAFAI", "DARD", "FUNNY", "HAPPY_NEW_YEAR", "PYAR", "ROMANTIC", "YAARI_DOSTI");
    }

    /** Every message adapter shows the rows of an ArrayList it is given, as it does a List's. */
    @Test
    public void messageAdaptersShowTheRowsOfAnArrayList() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> rows = new ArrayList<>(Arrays.asList("First of two", "Second of two"));
        int layout = android.R.layout.simple_list_item_1;
        for (ArrayAdapter<String> adapter : Arrays.<ArrayAdapter<String>>asList(
                new EnglishJokesMsgListAdapter(context, layout, rows), new StatusCollectionsMsgListAdapter(context, layout, rows),
                new HindiJokesMsgListAdapter(context, layout, rows), new HindiMessagesMsgListAdapter(context, layout, rows),
                new PunjabiMessagesMsgListAdapter(context, layout, rows), new MyMessagesMsgListAdapter(context, layout, rows))) {
            // The adapter's simple class name labels the failure, so a failing count points to the
            // adapter at fault.
            assertEquals(adapter.getClass().getSimpleName(), 2, adapter.getCount());
            // Position 1 is asked for with no recycled view, so each adapter must inflate its own
            // row with a msgListText view and show the second string; a row showing position 0
            // would fail.
            View row = adapter.getView(1, null, new ListView(context));
            assertEquals("Second of two", ((TextView) row.findViewById(R.id.msgListText)).getText().toString());
        }
    }

    /** tables: the category list's rows in order, each named by the table it must show. */
    private void walk(int menuRow, Class<? extends Activity> categoryScreen, Class<? extends Activity> listScreen,
                      String db, String... tables) throws Exception {
        // setup creates and resumes the main menu, so its list is laid out and can take item
        // clicks.
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.listView)).performItemClick(menuRow);
        // Robolectric records the started intent instead of running it, so the test builds the
        // next screen from that intent itself.
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(categoryScreen.getName(), open.getComponent().getClassName());
        Activity categories = Robolectric.buildActivity(categoryScreen, open).setup().get();
        ListView categoryList = categories.findViewById(R.id.listView);
        // The category screen must list exactly as many rows as there are table names, so an added
        // or missing category fails here.
        assertEquals(tables.length, categoryList.getAdapter().getCount());

        for (int position = 0; position < tables.length; position++) {
            shadowOf(categoryList).performItemClick(position);
            // Idling runs work the click posted to the main looper before the test looks for a
            // started activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadowOf(categories).getNextStartedActivity();
            assertEquals(listScreen.getName(), pick.getComponent().getClassName());
            // -1 is returned when the extra is missing, so a missing Position fails just as a
            // wrong one does.
            assertEquals(position, pick.getIntExtra("Position", -1));
            String label = (String) categoryList.getAdapter().getItem(position);
            assertEquals(label, pick.getStringExtra("Title"));

            Activity messages = Robolectric.buildActivity(listScreen, pick).setup().get();
            assertEquals(label, messages.getTitle().toString());
            ListView list = messages.findViewById(R.id.listView);
            // The adapter may be set only after posted work runs; the loop sleeps and idles up to
            // 1000 times, about five seconds, before the null check below fails.
            for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(label, list.getAdapter());
            // This checks layout, not data: a list collapsed to zero height would otherwise pass
            // every row check below.
            assertTrue(label + " has no room for its rows", list.getHeight() > 0);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add((String) list.getAdapter().getItem(i));
            }
            // Both sides are sorted because the screen may order rows differently from the table;
            // size and content must still match, so a missing, extra or duplicated row fails.
            Collections.sort(shown);
            assertEquals(label, tableRows(db, tables[position]), shown);
            // Row actions are checked once per screen class, on the first category only.
            if (position == 0) {
                rowActions(messages, list);
            }
        }
    }

    /** A tap opens the details; heart, copy and the WhatsApp share act on the row's own text. */
    private static void rowActions(Activity messages, ListView list) {
        String first = (String) list.getAdapter().getItem(0);
        // A row click must start CommonMessageDetailsActivity carrying the row's text under the
        // msg key.
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommonMessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first, details.getStringExtra("msg"));

        // Item clicks create no child views, so populateItems builds the rows and getChildAt(0)
        // can return the first row's view and its buttons.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        // The heart must start AddFavoriteActivity with the text under Message, a different key
        // from the msg key used by the details intent.
        row.findViewById(R.id.favoriteImage).performClick();
        Intent favorite = shadowOf(messages).getNextStartedActivity();
        assertEquals(AddFavoriteActivity.class.getName(), favorite.getComponent().getClassName());
        assertEquals(first, favorite.getStringExtra("Message"));

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) messages.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must place the row's text as the first item of the primary clip.
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Unresolvable intents throw only when activities are checked, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // No WhatsApp is installed here, so the share's start fails; the row must handle that
        // failure, show the toast and start nothing, or the assertions below fail.
        row.findViewById(R.id.whatsappImage).performClick();
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(messages).getNextStartedActivity());
        // Checking is turned off again so that later taps do not fail on unresolved intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    /**
     * Opens the asset read-only by a path relative to the test's working directory, which must be
     * the module root for src/main/assets to resolve.
     */
    private static List<String> tableRows(String db, String table) {
        SQLiteDatabase asset = SQLiteDatabase.openDatabase(
                new File("src/main/assets/" + db).getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        // Only the MESSAGE column is compared; try-with-resources closes the cursor before the
        // database itself is closed.
        try (Cursor c = asset.query(table, new String[]{"MESSAGE"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        asset.close();
        // Sorted the same way as the shown rows so the comparison ignores order, while duplicates
        // on either side still count.
        Collections.sort(rows);
        return rows;
    }
}
