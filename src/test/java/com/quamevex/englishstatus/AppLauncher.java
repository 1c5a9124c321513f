/*
 * Finds the launcher activity through the package manager instead of naming a class, builds it
 * with Robolectric, and advances the main looper in 10 ms steps until the splash screen finishes.
 * It then builds whichever activity the splash started and reads that screen's list adapter row by
 * row.
 */
package com.quamevex.englishstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (see README): plays the host's part under Robolectric. It launches the manifest's
 * launcher activity as Android would, lets the splash run its course, then prints the title and
 * the rows of the screen that opens. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity splash = start(launch);
        // At most 1000 rounds of 10 ms, which is about ten seconds of both real and looper time;
        // the real sleep gives work off the main thread time to run while the looper clock also
        // advances.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // getNextStartedActivity returns null if the splash finished without starting anything,
        // and start then fails on getComponent.
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("== " + screen.getTitle());
        // Assumes the opened screen has a ListView with id listView; any other screen fails here
        // on the cast or with a null.
        ListAdapter rows = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(i + ". " + rows.getItem(i));
        }
    }

    /**
     * setup runs create, start and resume, so the returned activity is already on screen and laid
     * out.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
