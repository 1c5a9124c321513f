/*
 * Shows one category of joke messages as a shuffled, tappable list, with an ad banner and a set of
 * floating shortcut buttons. The caller's intent must carry a "Title" string, which becomes the
 * screen title, and a "Position" int, which picks the category. onCreate starts a worker thread
 * that opens the bundled database through EnglishJokesDBHelper, copies the chosen table's MESSAGE
 * column into the shared results list and shuffles it. The worker then posts back to the UI thread
 * to attach the adapter that wraps that same list. Tapping a row opens
 * CommonMessageDetailsActivity with its message, and the floating buttons share the app, open a
 * store page or show usage help.
 */
package com.quamevex.englishstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnglishJokesMsgListActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Shared by the worker thread and the adapter: only the worker writes to it, and the adapter
     * is attached to the list only after the worker has finished writing.
     */
    List<String> results = new ArrayList<String>();
    AdView adView;
    private ArrayAdapter arrayAdapter;
    /**
     * Kept as a field so the close step after the switch can reach whichever cursor the chosen
     * branch opened; it stays null when no branch matches.
     */
    Cursor c = null;

    /**
     * True while the three secondary buttons are shifted up from the main button; only the main
     * button's click listener toggles it.
     */
    private boolean isFABOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);
        LinearLayout layout = findViewById(R.id.msg_list_layout);
        layout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
        // A missing "Title" extra makes getStringExtra return null and trim throw, so every caller
        // must supply it.
        setTitle(getIntent().getStringExtra("Title").trim());
        loadFloatingButtons();

        // Bundle.getInt returns 0 when the key is absent, so a missing "Position" falls back to
        // the first category; the extras bundle itself must exist.
        final int position = getIntent().getExtras().getInt("Position");

        // Load the messages off the UI thread, then bind the list on it
        Thread thread = new Thread() {
            @Override
            public void run() {
                getDataFromDB(position);
                // onCreate runs on the UI thread, so this posted binding cannot run until onCreate
                // returns; by then listView and arrayAdapter below are assigned, even though they
                // are set after the thread starts.
                runOnUiThread(() -> listView.setAdapter(arrayAdapter));
            }
        };
        thread.start();

        listView = findViewById(R.id.listView);
        // results is declared as List, so this picks the List constructor. The worker binds the
        // adapter once results is filled and shuffled.
        arrayAdapter =
                new EnglishJokesMsgListAdapter(this, android.R.layout.simple_list_item_1, results);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CommonMessageDetailsActivity.class);
                intent.putExtra("msg", results.get(position));

                startActivity(intent);
            }
        });

        adView = findViewById(R.id.adView);
        // The device id read from a string resource is registered as a test device for this
        // request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();
        adView.loadAd(adRequest);
    }


    /**
     * Runs on the worker thread. It maps the category index to one table: 0 BOY_GIRL, 1
     * HUSBAND_WIFE, 2 MARRIAGE, 3 MIXED, 4 NAUGHTY, 5 SANTA_BANTA, 6 TEACHER_STUDENT. For example,
     * position 2 calls query_marriage and appends each row's MESSAGE text to results in cursor
     * order.
     */
    private void getDataFromDB(int position) {

        EnglishJokesDBHelper dbHelper = new EnglishJokesDBHelper(this);
        try {

            dbHelper.createDataBase();

        } catch (IOException ioe) {

            // The checked IOException becomes an unchecked Error that ends the worker thread, so
            // the adapter is never posted.
            throw new Error("Unable to create database");

        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            // The SQLException is rethrown unchanged and also ends the worker before any rows are
            // read.
            throw sqle;
        }

        switch (position) {
            case 0: {

                c = dbHelper.query_boygirl("BOY_GIRL", null, null, null, null, null, null);

                if (c != null) {
                    // moveToFirst returns false on an empty table, so the do-while never reads a
                    // row and results stays empty; the same pattern repeats in every case.
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }

            case 1: {

                c = dbHelper.query_husbandwife("HUSBAND_WIFE", null, null, null, null, null, null);

                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }

            case 2: {

                c = dbHelper.query_marriage("MARRIAGE", null, null, null, null, null, null);

                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }
            case 3: {

                c = dbHelper.query_mixed("MIXED", null, null, null, null, null, null);
                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }
            case 4: {

                c = dbHelper.query_naughty("NAUGHTY", null, null, null, null, null, null);

                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }

            case 5: {

                c = dbHelper.query_santabanta("SANTA_BANTA", null, null, null, null, null, null);

                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }

            case 6: {

                c = dbHelper.query_teacherstudent("TEACHER_STUDENT", null, null, null, null, null, null);

                if (c != null) {
                    if (c.moveToFirst())
                        do {
                            String msg = c.getString(c.getColumnIndex("MESSAGE"));
                            results.add(msg);
                        } while (c.moveToNext());
                }

                break;
            }
            // Any other index opens no cursor, so c stays null and the list stays empty.
            default:

        }
        // Every row has already been copied into results, so the cursor is closed with the helper.
        if (c != null) c.close();
        dbHelper.close();
        // The list is shuffled in place before it is bound, so each visit shows a new order while
        // the adapter still holds the same list object.
        Collections.shuffle(results);

    }

    /**
     * Builds a plain-text ACTION_SEND intent with the app's store link and lets the system pick
     * the receiving app.
     */
    public void share() {
        // Starting a new Intent
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // Adding the text to share
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
        // Setting type of the content
        sharingIntent.setType("text/plain");
        // Launching the Intent
        startActivity(sharingIntent);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The items come from R.menu.main; taps on them are routed to onOptionsItemSelected below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The add item opens AddMessageActivity on top of this screen and does not reload this
            // list.
            case R.id.action_add: {
                Intent intent = new Intent(getApplicationContext(), AddMessageActivity.class);
                startActivity(intent);
                return true;
            }
            case android.R.id.home: {
                finish();
                // Passing 0 for both animations removes the close transition; the call has to come
                // right after finish to affect it.
                overridePendingTransition(0, 0);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This matches the up button so that both ways out close the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before the superclass pause and destroyed before the superclass
            // destroy, the reverse of resume, where super runs first.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sets icons and click handlers on the four floating buttons, and must run after
     * setContentView so that findViewById can find them.
     */
    private void loadFloatingButtons() {
        final FloatingActionButton fabMainMenu = findViewById(R.id.fab);

        final FloatingActionButton fabShare = findViewById(R.id.fab_share);
        final FloatingActionButton fabStar = findViewById(R.id.fab_rate);
        final FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        final LottieDrawable drawableShare = new LottieDrawable();
        // The composition loads asynchronously. The drawable is attached to its button straight
        // away and starts looping once the listener hands it the parsed animation; the same
        // applies to the other three drawables.
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation)
                .addListener(lottieComposition -> {
                    drawableShare.setComposition(lottieComposition);
                    drawableShare.setRepeatCount(LottieDrawable.INFINITE);
                    drawableShare.playAnimation();
                });

        final LottieDrawable drawableMainMenu = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2)
                .addListener(lottieComposition -> {
                    drawableMainMenu.setComposition(lottieComposition);
                    drawableMainMenu.setRepeatCount(LottieDrawable.INFINITE);
                    drawableMainMenu.playAnimation();
                });

        final LottieDrawable drawableRatting = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting)
                .addListener(lottieComposition -> {
                    drawableRatting.setComposition(lottieComposition);
                    drawableRatting.setRepeatCount(LottieDrawable.INFINITE);
                    drawableRatting.playAnimation();
                });

        final LottieDrawable drawableHelp = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark)
                .addListener(lottieComposition -> {
                    drawableHelp.setComposition(lottieComposition);
                    drawableHelp.setRepeatCount(LottieDrawable.INFINITE);
                    drawableHelp.playAnimation();
                });
        fabShare.setImageDrawable(drawableShare);
        fabStar.setImageDrawable(drawableRatting);
        fabHelp.setImageDrawable(drawableHelp);
        fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
        // Each click flips isFABOpen and either fans the three buttons out or pulls them back, and
        // swaps the main icon between the looping animation and the static icon.
        fabMainMenu.setOnClickListener(view -> {
            if (!isFABOpen) {
                isFABOpen = true;
                // The three dimension resources give growing offsets, so the buttons stack upward
                // with help furthest from the main button.
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabStar.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
                fabMainMenu.setImageDrawable(drawableMainMenu);

            } else {
                isFABOpen = false;
                // Setting translation back to 0 returns each button to its laid-out spot under the
                // main button.
                fabShare.animate().translationY(0);
                fabStar.animate().translationY(0);
                fabHelp.animate().translationY(0);
                fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }
        });
        fabShare.setOnClickListener(view -> {

            // Starting a new Intent
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // Adding the text to share
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends\n\n\n " + "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            // Setting type of the content
            sharingIntent.setType("text/plain");
            // Launching the Intent
            startActivity(sharingIntent);
        });

        fabStar.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            // The market: URI intent is handed to MainListActivity.openStore, which performs the
            // launch.
            MainListActivity.openStore(this, intent);
        });
        fabHelp.setOnClickListener(view -> {
            // Shows the dialog fragment nested in MainListActivity under a fixed tag.
            DialogFragment newFragment = new MainListActivity.MyDialogFragment();
            newFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");
        });
    }

    /**
     * Builds a help dialog with a title, the usage steps as its message and a single OK button.
     */
    public static class MyDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle("How To Use");


            alertDialogBuilder
                    .setMessage("** Choose a category\n** Click on the message you want to send\n** Choose the app from the dialog through which you want to send the message\n\nFor Facebook:\n** Choose a category\n** Click on the message you want to send\n** Click on Copy To Clipboard\n** Click on the message again and select facebook as the option\n** LongPress to paste the message on your facebook wall and share it")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            return alertDialog;
        }
    }


}
