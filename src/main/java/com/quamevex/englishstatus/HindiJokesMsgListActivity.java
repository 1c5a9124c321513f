/*
 * Shows the messages of one category as a shuffled list, read from a database opened through
 * HindiJokesDBHelper and chosen by the "Position" extra of the launching intent. onCreate starts a
 * worker thread that fills the shared results list through getDataFromDB, then posts the adapter
 * binding back to the UI thread. The adapter and the item click listener both read that same list
 * object, so a tapped position maps to the row on screen, and its text goes to
 * CommonMessageDetailsActivity. A main floating button toggles three animated buttons for sharing
 * the app, rating it and showing help. A banner ad is loaded in onCreate and paused, resumed and
 * destroyed with the activity.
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

public class HindiJokesMsgListActivity extends AppCompatActivity {
    AdView adView;
    private ArrayAdapter arrayAdapter;
    ListView listView;
    /**
     * Filled by the worker thread in getDataFromDB and read on the UI thread by the adapter and by
     * item clicks; nothing here clears it, so rows are only added.
     */
    List<String> results = new ArrayList<>();
    /**
     * Holds whichever table cursor the switch chose; it stays null when the position matches no
     * case, which the close step checks.
     */
    Cursor dataCursor = null;
    /**
     * Tracks whether the three secondary buttons are shown; only the main fab's click listener
     * flips it.
     */
    private boolean isFABOpen = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);

        LinearLayout msgListLayout = findViewById(R.id.msg_list_layout);
        msgListLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
        // The launching intent must carry "Title", or trim() throws a NullPointerException before
        // the list is loaded.
        setTitle(getIntent().getStringExtra("Title").trim());

        loadFloatingButtons();

        // Bundle.getInt returns 0 when "Position" is absent, which selects the first table; values
        // outside 0 to 11 match no case and leave the list empty.
        int category_position = getIntent().getExtras().getInt("Position");
        // The database is opened and read off the main thread. The list is bound to the adapter
        // below only once every row is in.
        new Thread() {
            public void run() {
                getDataFromDB(category_position);
                // runOnUiThread called from a worker thread posts the runnable to the main looper,
                // so it runs only after onCreate returns; by then listView and arrayAdapter,
                // assigned below the start() call, are set.
                runOnUiThread(() -> listView.setAdapter(arrayAdapter));
            }

        }.start();

        this.listView = findViewById(R.id.listView);
        // The adapter is built over this.results itself, not a snapshot, and bound by the worker
        // after its rows are added and shuffled.
        this.arrayAdapter = new HindiJokesMsgListAdapter(this, android.R.layout.simple_list_item_1, this.results);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CommonMessageDetailsActivity.class);
                // position indexes the same shuffled list the adapter displays, so the detail
                // screen gets the tapped row's text.
                intent.putExtra("msg", results.get(position));
                startActivity(intent);
            }
        });
        this.adView = findViewById(R.id.adView);
        // The request registers the device id from R.string.mi_max_device_id as an ad test device.
        this.adView.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build());
    }

    /**
     * Runs on the worker thread started in onCreate. It prepares and opens the database, copies
     * every MESSAGE value of the table picked by category_position into results, closes the cursor
     * and helper, then shuffles. For a position of 2 the DOCTOR table is queried; if it has three
     * rows, results ends with those three strings in random order.
     */
    private void getDataFromDB(int category_position) {
        HindiJokesDBHelper dbHelper = new HindiJokesDBHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            // An IOException from preparing the database becomes an Error, which ends the worker
            // thread instead of leaving an empty list.
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException e) {
            // SQLException is unchecked, so rethrowing it lets it leave run() unchanged.
            throw e;
        }
        String string;
        // Each case calls a per-table query method with its table name and six nulls and copies
        // rows the same way; only the method and table name differ.
        switch (category_position) {
            case 0:
                this.dataCursor = dbHelper.query_bollywood("BOLLYWOOD", null, null, null, null, null, null);
                // moveToFirst returns false on an empty result, so the do-while body never reads a
                // row that is not there.
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 1:
                this.dataCursor = dbHelper.query_desi("DESI", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 2:
                this.dataCursor = dbHelper.query_doctor("DOCTOR", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 3:
                this.dataCursor = dbHelper.query_doublemeaning("DOUBLE_MEANING", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 4:
                this.dataCursor = dbHelper.query_munnabhai("MUNNABHAI", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 5:
                this.dataCursor = dbHelper.query_neta("NETA", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 6:
                this.dataCursor = dbHelper.query_patipatni("PATI_PATNI", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 7:
                this.dataCursor = dbHelper.query_poorjokes("POOR_JOKES", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 8:
                this.dataCursor = dbHelper.query_romantic("ROMANTIC", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 9:
                this.dataCursor = dbHelper.query_santabanta("SANTA_BANTA", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 10:
                this.dataCursor = dbHelper.query_shararti("SHARARTI", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            case 11:
                this.dataCursor = dbHelper.query_student("STUDENT", null, null, null, null, null, null);
                if (this.dataCursor != null && this.dataCursor.moveToFirst()) {
                    do {
                        string = this.dataCursor.getString(this.dataCursor.getColumnIndex("MESSAGE"));
                        this.results.add(string);
                    } while (this.dataCursor.moveToNext());
                }
                break;
            default:
                break;
        }
        // dataCursor is still null when no case matched, hence the check before closing.
        if (this.dataCursor != null) this.dataCursor.close();
        dbHelper.close();
        // Shuffling after all rows are in gives a new order each time the activity is created; the
        // list is bound only after this returns, by the runnable posted in onCreate.
        Collections.shuffle(this.results);
    }

    /**
     * Sends the store link as plain text through ACTION_SEND without a chooser wrapper, so the
     * system resolves which app receives it.
     */
    public void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow finishes the activity with no transition animation, as onBackPressed does; the
     * add item opens AddMessageActivity, and other ids go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // overridePendingTransition(0, 0) runs right after finish() so the exit uses no
                // animation.
                overridePendingTransition(0, 0);
                return true;
            case R.id.action_add:
                startActivity(new Intent(getApplicationContext(), AddMessageActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * The banner is paused before super.onPause and destroyed before super.onDestroy, in step with
     * onResume resuming it.
     */
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Wires a main floating button that toggles three secondary ones. Each LottieDrawable starts
     * empty and gets its composition in a listener once the raw resource has loaded, so an icon
     * can be blank until then. The main button shows a static vector icon when closed and the
     * looping fabDrawable when open.
     */
    private void loadFloatingButtons() {
        final FloatingActionButton fab = findViewById(R.id.fab);
        final FloatingActionButton fabShare = findViewById(R.id.fab_share);
        final FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        final FloatingActionButton fabHelp = findViewById(R.id.fab_help);
        LottieDrawable shareDrawable = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(compositionfromRawRes -> {
            shareDrawable.setComposition(compositionfromRawRes);
            // LottieDrawable.INFINITE loops the animation indefinitely. The same applies to all four
            // drawables.
            shareDrawable.setRepeatCount(LottieDrawable.INFINITE);
            shareDrawable.playAnimation();
        });
        LottieDrawable fabDrawable = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(compositionfromRawRes -> {
            fabDrawable.setComposition(compositionfromRawRes);
            fabDrawable.setRepeatCount(LottieDrawable.INFINITE);
            fabDrawable.playAnimation();
        });
        LottieDrawable rateDrawable = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(compositionfromRawRes -> {
            rateDrawable.setComposition(compositionfromRawRes);
            rateDrawable.setRepeatCount(LottieDrawable.INFINITE);
            rateDrawable.playAnimation();
        });
        LottieDrawable helpDrawable = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(compositionfromRawRes -> {
            helpDrawable.setComposition(compositionfromRawRes);
            helpDrawable.setRepeatCount(LottieDrawable.INFINITE);
            helpDrawable.playAnimation();
        });

        fabShare.setImageDrawable(shareDrawable);
        fabRate.setImageDrawable(rateDrawable);
        fabHelp.setImageDrawable(helpDrawable);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        // Opening slides each secondary button up by its own dimension resource, so they stack at
        // different heights above the main button; closing animates translationY back to 0.
        // isFABOpen flips in each branch so the next click takes the other one.
        fab.setOnClickListener(view -> {
            if (!isFABOpen) {
                isFABOpen = true;
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
                fab.setImageDrawable(fabDrawable);
            } else {
                isFABOpen = false;
                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);
                fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }

        });
        // Shares a promotional text followed by the store link; unlike share(), this link carries
        // an hl=en parameter.
        fabShare.setOnClickListener(view -> {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // Add data to the intent, the receiving app will decide what to do with it.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends\n\n\n " +
                    "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        });

        fabRate.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            MainListActivity.openStore(this, intent);
        });
        fabHelp.setOnClickListener(view -> {
            // Shows the help dialog from MainListActivity.MyDialogFragment under a fixed fragment
            // tag.
            DialogFragment newFragment = new MainListActivity.MyDialogFragment();
            newFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");

        });
    }

    /**
     * Builds a help AlertDialog with fixed usage steps. The OK listener is empty because an
     * AlertDialog button dismisses the dialog by itself after the click.
     */
    public static class MyDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("How To Use");
            builder.setMessage("** Choose a category\n" +
                    "** Click on the message you want to send\n" +
                    "** Choose the app from the dialog through which you want to send the message\n\n" +
                    "For Facebook:\n" +
                    "** Choose a category\n" +
                    "** Click on the message you want to send\n" +
                    "** Click on Copy To Clipboard\n" +
                    "** Click on the message again and select facebook as the option\n" +
                    "** LongPress to paste the message on your facebook wall and share it");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            return builder.create();
        }
    }
}
