/*
 * Covers the splash screen, the main menu's rows, its back-key rating prompt and install button,
 * and the controls every list screen shares. ROW_SCREENS gives, by index, the screen each menu row
 * must start. checkSharedControls() works through the floating menu, share, rate, help, the add
 * action and the up arrow on any screen. withNoStore() makes activity starts fail so the no-store
 * Toast path runs. One ShadowLooper field moves the main-thread clock for delays, animations and
 * dialogs.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, the main menu and what every list screen shares: floating menu, "+" action, up arrow. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Index i is the screen that main-menu row i must start, so the order has to follow the menu's
     * rows.
     */
    private static final Class<?>[] ROW_SCREENS = {MyMessagesMsgListActivity.class, FavoriteMsgListActivity.class,
            EnglishMessagesMainListActivity.class, StatusCollectionsMainListActivity.class, EnglishJokesMainListActivity.class,
            LoveMessagesMainListActivity.class, HindiMessagesMainListActivity.class, HindiJokesMainListActivity.class,
            BanglaMessagesMainListActivity.class, PunjabiMessagesMainListActivity.class, StickerViewActivity1.class};

    /**
     * Posted and delayed main-thread work runs only when a test calls idle() or idleFor() on this
     * shadow, which is how the delays below are measured.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void splashAsksForTheShortcutOnceAndOpensTheMainMenuAfterTwoSeconds() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits up to 500 × 10 ms = 5 s for the background task to post work; the loop ends as
        // soon as the looper has something queued.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10); // the migration task runs on a background thread
        }
        looper.idle();
        // After 1900 ms nothing has started, and 200 ms more (2100 ms in all) starts the menu, so
        // the delay lies between 1.9 and 2.1 s.
        looper.idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(MainListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch must not pin another shortcut: the count stays at 1.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(1, splash.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
    }

    @Test
    public void everyRowOpensItsScreenAndEveryListScreenHasTheFloatingMenuAddAndUp() {
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        for (int row = 0; row < ROW_SCREENS.length; row++) {
            tap(menu, row);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(ROW_SCREENS[row].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(ROW_SCREENS[row].asSubclass(Activity.class), intent).setup().get();
            // Screens without the floating button are checked only for the class the row opens.
            if (screen.findViewById(R.id.fab) == null) {
                continue;
            }
            checkSharedControls(screen);
            // Rows 2 and up open category lists; their first category is tapped and the message
            // screen it opens is checked as well.
            if (row >= 2) {
                // a category tap waits for the interstitial stand-in, which fails, then opens the messages
                tap(screen, 0);
                // Nothing starts at the tap itself; the messages start once the looper delivers
                // the failed ad load.
                assertNull(shadowOf(screen).peekNextStartedActivity());
                looper.idle();
                Intent messages = shadowOf(screen).getNextStartedActivity();
                // The message screen learns the tapped category through the "Position" extra and
                // must also get a "Title".
                assertEquals(0, messages.getIntExtra("Position", -1));
                assertNotNull(messages.getStringExtra("Title"));
                checkSharedControls(Robolectric.buildActivity(
                        classOf(messages).asSubclass(Activity.class), messages).setup().get());
            }
        }
        // The menu is checked last because the up arrow at the end of checkSharedControls finishes
        // it, and the loop above still needs it.
        checkSharedControls(menu);
    }

    @Test
    public void backOnTheMainMenuAsksForARatingUntilDontShowAgainIsTicked() {
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        // On a first menu the neutral button closes the prompt and, once the looper runs, finishes
        // the menu.
        pressBack(menu).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        looper.idle();
        assertTrue(menu.isFinishing());

        // A new menu is built because the previous one is finishing.
        menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        AlertDialog prompt = pressBack(menu);
        assertEquals("PLEASE RATE STARS", shadowOf(prompt).getMessage().toString());
        ((CheckBox) prompt.findViewById(R.id.skip)).setChecked(true);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        looper.idle();
        assertEquals("market://details?id=com.quamevex.englishstatus", shadowOf(menu).getNextStartedActivity().getDataString());
        // Rating opens the store page but keeps the menu open.
        assertFalse(menu.isFinishing());
        // The same positive button with no store app shows the Toast instead of crashing.
        withNoStore(() -> prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        // Clearing recorded dialogs means getLatestAlertDialog can only be non-null if this new
        // menu showed one.
        ShadowAlertDialog.reset();
        menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        backKey(menu);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theInstallButtonOpensTheStorePageItNames() {
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        ViewGroup layout = menu.findViewById(R.id.main_list_layout);
        // Clicks every Button directly inside the layout; one of them is expected to start the
        // store page checked below.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                layout.getChildAt(i).performClick();
            }
        }
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=social.awesome", store.getDataString());
        // adInstallButton is called with a null view, so this path must not use its View argument.
        withNoStore(() -> menu.adInstallButton(null));
    }

    /** With no app for market: links, the click says so in a Toast instead of crashing. */
    private static void withNoStore(Runnable click) {
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, which is the case for market: links here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Old Toasts are cleared so the assertion sees only the one this click shows.
        ShadowToast.reset();
        click.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Install Google Play Store", ShadowToast.getTextOfLatestToast());
        // Turned off again so later starts in the same test are simply recorded without resolving.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    private static void tap(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.listView);
        // populateItems builds the row views so getChildAt(row) exists; the click then passes row
        // as both position and id.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private AlertDialog pressBack(Activity activity) {
        backKey(activity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Back must show the prompt and leave the activity running under it.
        assertFalse("back left the screen under its prompt", activity.isFinishing());
        return prompt;
    }

    private static void backKey(Activity activity) {
        // Both down and up are sent because Activity handles back on key up after tracking the
        // down event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The floating menu fans out and folds; share, rate and help act; "+" adds; up closes. */
    private void checkSharedControls(Activity screen) {
        View share = screen.findViewById(R.id.fab_share);
        View rate = screen.findViewById(R.id.fab_rate);
        View help = screen.findViewById(R.id.fab_help);
        // standard_55 is the step of the fan-out: share moves up exactly one step, rate and help
        // further.
        float step = screen.getResources().getDimension(R.dimen.standard_55);
        screen.findViewById(R.id.fab).performClick();
        // One second of looper time lets the animations finish before translations are read.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(-step, share.getTranslationY(), 0.5f);
        // Negative translation is upward, so help ends highest, then rate, then share.
        assertTrue(help.getTranslationY() < rate.getTranslationY() && rate.getTranslationY() < share.getTranslationY());
        screen.findViewById(R.id.fab).performClick();
        looper.idleFor(Duration.ofSeconds(1));
        // A second fab click folds all buttons back to a translation of 0.
        assertEquals(0f, help.getTranslationY(), 0.5f);

        share.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text must carry the app's store id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.quamevex.englishstatus"));
        rate.performClick();
        assertEquals("market://details?id=com.quamevex.englishstatus", shadowOf(screen).getNextStartedActivity().getDataString());
        withNoStore(rate::performClick);
        help.performClick();
        looper.idle();
        // The help dialog is a DialogFragment tagged "MyDialogFragmentTag", so every screen
        // checked here must be a FragmentActivity or this cast fails.
        DialogFragment howTo = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("MyDialogFragmentTag");
        assertEquals("How To Use", shadowOf((AlertDialog) howTo.getDialog()).getTitle().toString());
        // Dismissed and idled so the dialog does not stay up while the add action and up arrow are
        // tested.
        howTo.dismiss();
        looper.idle();

        shadowOf(screen).clickMenuItem(R.id.action_add);
        assertEquals(AddMessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // android.R.id.home is the up arrow; handling it finishes the screen, so this must be the
        // last step.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    /**
     * Turns the started intent's class name into a Class so the same screen can be built; an
     * unknown name fails the test.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
