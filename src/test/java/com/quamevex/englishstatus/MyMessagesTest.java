/*
 * Tests the user's own message list: adding through AddMessageActivity, opening and deleting rows,
 * refusing empty text, and the splash screen moving older text files from external storage into
 * the lists. The static helpers openFromMenu, rows and deleteRow are shared with FavoritesTest;
 * they build the main menu, read a ListView's adapter and confirm a delete dialog. Lists are read
 * again after a pause and resume, where the screens are expected to reload. The only state shared
 * between calls is in the database and files.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyMessagesTest {

    /** Opens a main-menu row's screen with the intent the menu sends. */
    static <T extends android.app.Activity> ActivityController<T> openFromMenu(Class<T> screen, int row) {
        // Each call builds a fresh main menu, so any state that carries over between calls lives
        // in storage.
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        menu.subMessageList(row);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The controller is returned after setup so callers can drive pause, stop and resume
        // themselves.
        return Robolectric.buildActivity(screen, open).setup();
    }

    static List<String> rows(android.app.Activity screen) {
        // Rows are read from the adapter rather than the views, so no layout pass is needed.
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }

    /** Clicks the row's delete image and answers the question with yes. */
    static String deleteRow(android.app.Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listView);
        // getView builds a fresh row with no recycled view; clicking its delete image only works
        // if the adapter attaches the listener in getView.
        list.getAdapter().getView(position, null, list).findViewById(R.id.deleteImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is read before the positive click closes the dialog.
        String title = shadowOf(dialog).getTitle().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button posted, so the caller can read the rows right away, as
        // the typed-messages test does.
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    private static AddMessageActivity addMessage(ActivityController<MyMessagesMsgListActivity> list, String text) {
        // The add action is clicked on the list screen, and the AddMessageActivity it starts is
        // built from that intent.
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("Add Message", add.getTitle().toString());
        ((EditText) add.findViewById(R.id.messageText)).setText(text);
        add.findViewById(R.id.saveButton).performClick();
        // Returned so the caller can check whether the screen finished and which Toast it showed.
        return add;
    }

    @Test
    public void typedMessagesShowOpenAndDeleteOneByOne() {
        ActivityController<MyMessagesMsgListActivity> list = openFromMenu(MyMessagesMsgListActivity.class, 0);
        for (String text : new String[]{"Good morning, friends", "Don't forget to smile"}) {
            AddMessageActivity add = addMessage(list, text);
            assertTrue(add.isFinishing());
            assertEquals("Message Saved", ShadowToast.getTextOfLatestToast());
        }
        list.pause().resume();
        assertEquals(Arrays.asList("Good morning, friends", "Don't forget to smile"), rows(list.get()));

        ListView listView = list.get().findViewById(R.id.listView);
        // A null view with position 1 and id 1 opens the second row, so the listener must take the
        // text from the adapter, not from the view.
        listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CommonMessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Don't forget to smile", open.getStringExtra("msg"));

        assertEquals("My Messages", deleteRow(list.get(), 0));
        assertEquals(Arrays.asList("Don't forget to smile"), rows(list.get()));
        // A full stop and restart still shows one row, which shows the delete reached storage and
        // not just the adapter.
        list.pause().stop().restart().resume();
        assertEquals(Arrays.asList("Don't forget to smile"), rows(list.get()));
    }

    @Test
    public void emptyFieldSavesNothing() {
        ActivityController<MyMessagesMsgListActivity> list = openFromMenu(MyMessagesMsgListActivity.class, 0);
        AddMessageActivity add = addMessage(list, "");
        // On empty input the add screen stays open.
        assertFalse(add.isFinishing());
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        assertEquals(0, rows(list.get()).size());
    }

    @Test
    public void launchMovesOldTextFilesIntoTheListsThenOpensMainMenu() throws Exception {
        // Both files sit in the root of external storage, where the launch is expected to find
        // them.
        File saved = new File(Environment.getExternalStorageDirectory(), "MySavedMessages.txt");
        File favourites = new File(Environment.getExternalStorageDirectory(), "MyFavouriteMessages.txt");
        // Each entry ends with a separator line; the expected lists below show the separators
        // dropped and the first entry's inner newline kept, giving two saved messages.
        write(saved, "Roses bloom at dawn\nand so do we\n---tobiaswren\nTea with old friends\n---tobiaswren\n");
        write(favourites, "Laugh loudly today\n---tobiaswren\n");

        launch();
        // The launch deletes the files after moving their entries.
        assertFalse(saved.exists());
        assertFalse(favourites.exists());
        List<String> mine = Arrays.asList("Roses bloom at dawn\nand so do we", "Tea with old friends");
        assertEquals(mine, rows(openFromMenu(MyMessagesMsgListActivity.class, 0).get()));
        assertEquals(Arrays.asList("Laugh loudly today"), rows(openFromMenu(FavoriteMsgListActivity.class, 1).get()));

        launch(); // no files now: nothing added, the launch still goes on
        assertEquals(mine, rows(openFromMenu(MyMessagesMsgListActivity.class, 0).get()));
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /** Runs SplashScreen until it starts the main menu. */
    private static void launch() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls up to 500 times, each time sleeping 10 ms for the background task and moving the
        // clock 500 ms, until the splash starts something.
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
    }
}
