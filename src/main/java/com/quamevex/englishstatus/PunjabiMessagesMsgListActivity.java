/*
 * Lists the messages of one category, read from the bundled database through
 * PunjabiMessagesDBHelper and shuffled. The category comes from the "Position" extra and the
 * screen title from the "Title" extra. A worker thread runs getDataFromDB to fill the shared
 * results list, then posts the adapter binding to the UI thread. Tapping a row opens
 * CommonMessageDetailsActivity with that message's text. The floating buttons, options menu and
 * banner lifecycle match the category screen.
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

public class PunjabiMessagesMsgListActivity extends AppCompatActivity {

    /**
     * Created in onCreate over results and attached to the list only by the worker's posted
     * runnable.
     */
    private ArrayAdapter mAdapter;
    ListView listView;
    AdView adView;

    private boolean isFABOpen = false;

    /**
     * Filled by getDataFromDB on a worker thread before the list is bound. Read by the list
     * adapter and the click handler.
     */
    List<String> results = new ArrayList<String>();
    /**
     * The cursor from whichever case ran, kept as a field so a single close after the switch
     * covers all seven queries. It stays null when no case matches.
     */
    Cursor c = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);

        LinearLayout linearLayout = findViewById(R.id.msg_list_layout);

        linearLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));

        // Supplied by PunjabiMessagesMainListActivity from its category array.
        String title = getIntent().getStringExtra("Title");

        setTitle(title.trim());

        loadFloatingButtons();

        // A value from 0 to 6, the index of the tapped category, which getDataFromDB uses to
        // choose the table.
        final int position = getIntent().getExtras().getInt("Position");

        // Load the messages of the chosen category off the UI thread, then bind the list on it
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Runs the database work and shuffle on this thread. The adapter is bound only
                // afterwards, so the list first appears already filled and shuffled.
                getDataFromDB(position);
                // setAdapter must run on the UI thread, so the worker posts it there instead of
                // calling it directly.
                runOnUiThread(() -> listView.setAdapter(mAdapter));
            }
        };
        thread.start();

        listView = findViewById(R.id.listView);

        // The adapter is given the results list; the worker binds it once the list is filled.
        mAdapter = new PunjabiMessagesMsgListAdapter(this,
                android.R.layout.simple_list_item_1, results);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //position give position of the list and id gives id of the list

                Intent intent = new Intent(
                        getApplicationContext(), CommonMessageDetailsActivity.class);

                // position indexes the shuffled results, the same order the adapter shows, so the
                // tapped text is what goes out as "msg".
                intent.putExtra("msg", results.get(position));
                startActivity(intent);

            }

        });

        adView = findViewById(R.id.adView);

        // The banner request marks the device id kept in resources as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();

        adView.loadAd(adRequest);
        //#end of onCreate
    }

    /**
     * Runs on the worker thread. It calls createDataBase and then openDataBase on the helper,
     * reads the MESSAGE column of one table into results, closes both, and shuffles. An
     * IOException becomes an Error, and a SQLException is rethrown unchanged; either one,
     * uncaught, ends the worker before the adapter is bound.
     */
    private void getDataFromDB(int position) {
        PunjabiMessagesDBHelper dbOpenHelper =  new PunjabiMessagesDBHelper(this);

        try {
            dbOpenHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            dbOpenHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Each case names a table and calls its own helper query with no selection, grouping or
        // ordering, so every row is read. A position outside 0 to 6 matches no case and leaves
        // results empty. For example, position 2 runs query_funny on FUNNY and appends each row's
        // MESSAGE in cursor order.
        switch (position)
        {
            case 0:

                c = dbOpenHelper.query_bewafai("BEWAFAI", null, null, null, null, null, null);

                if (c != null)
                {
                    // moveToFirst returns false on an empty cursor, so the do-while body never
                    // runs and nothing is added.
                    if (c.moveToFirst())
                    {
                        do
                        {
                            // The MESSAGE column is looked up by name on each row.
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;

            case 1:

                // Same read loop as case 0, for DARD.
                c = dbOpenHelper.query_dard("DARD", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));
                            results.add(msg);
                        }
                        while (c.moveToNext());
                    }
                }
            break;

            case 2:
                // Same read loop as case 0, for FUNNY.
                c = dbOpenHelper.query_funny("FUNNY", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do
                        {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;


            case 3:

                // Same read loop as case 0, for HAPPY_NEW_YEAR.
                c = dbOpenHelper.query_happynewyear("HAPPY_NEW_YEAR", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do
                        {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;


            case 4:

                // Same read loop as case 0, for PYAR.
                c = dbOpenHelper.query_pyar("PYAR", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do
                        {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;


            case 5:

                // Same read loop as case 0, for ROMANTIC.
                c = dbOpenHelper.query_romantic("ROMANTIC", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do
                        {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;


            case 6:

                // Same read loop as case 0, for YAARI_DOSTI.
                c = dbOpenHelper.query_yaaridosti("YAARI_DOSTI", null, null, null, null, null, null);

                if (c != null)
                {
                    if (c.moveToFirst())
                    {
                        do
                        {
                            String msg = c.getString(c
                                    .getColumnIndex("MESSAGE"));

                            results.add(msg);

                        } while (c.moveToNext());
                    }
                }
            break;

        }

        // The text is already copied into results, so the cursor and helper can be closed before
        // the list is bound.
        if (c != null) c.close();
        dbOpenHelper.close();

        // Gives a new order on each open. For example, rows A, B, C may show as C, A, B. The click
        // handler reads the same shuffled list, so rows and their texts stay aligned.
        Collections.shuffle(results);

    }


    /**
     * Sends the store link as plain text through ACTION_SEND with no chooser. startActivity throws
     * ActivityNotFoundException if no app accepts it.
     */
    public void share() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Opens the add-message screen; returning true marks the item as handled.
            case R.id.action_add: {
                Intent intent = new Intent(getApplicationContext(), AddMessageActivity.class);
                startActivity(intent);
                return true;
            }

            case android.R.id.home:
                // Closing with finish followed by overridePendingTransition(0, 0) removes the exit
                // animation, matching onBackPressed.
                finish();
                overridePendingTransition(0, 0);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        // The banner is paused before the superclass call, and in onDestroy it is destroyed before
        // the superclass call.
        if (adView != null) {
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
     * Gives the share, rate and help buttons looping Lottie icons loaded asynchronously from raw
     * resources, then wires all four buttons. An icon can be blank until its load listener sets
     * the composition. The animated main-menu drawable appears only while the buttons are fanned
     * out.
     */
    private void loadFloatingButtons(){
        FloatingActionButton fabMainMenu = findViewById(R.id.fab);
        FloatingActionButton fabShare = findViewById(R.id.fab_share);
        FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        LottieDrawable drawableShare = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(lottieComposition -> {
            drawableShare.setComposition(lottieComposition);
            drawableShare.setRepeatCount(LottieDrawable.INFINITE);
            drawableShare.playAnimation();
        });

        LottieDrawable drawableMainMenu = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(lottieComposition -> {
            drawableMainMenu.setComposition(lottieComposition);
            drawableMainMenu.setRepeatCount(LottieDrawable.INFINITE);
            drawableMainMenu.playAnimation();
        });

        LottieDrawable drawableRate = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(lottieComposition -> {
            drawableRate.setComposition(lottieComposition);
            drawableRate.setRepeatCount(LottieDrawable.INFINITE);
            drawableRate.playAnimation();
        });

        LottieDrawable drawableHelp = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(lottieComposition -> {
            drawableHelp.setComposition(lottieComposition);
            drawableHelp.setRepeatCount(LottieDrawable.INFINITE);
            drawableHelp.playAnimation();
        });

        fabShare.setImageDrawable(drawableShare);
        fabRate.setImageDrawable(drawableRate);
        fabHelp.setImageDrawable(drawableHelp);

        fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        // Toggles the fan. Opening moves share, rate and help up by standard_55, standard_105 and
        // standard_155, stacking them above the main button. Closing sets each translation back to
        // 0 and restores the static icon.
        fabMainMenu.setOnClickListener(view ->
        {
            if(!isFABOpen)
            {
                isFABOpen = true;
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

                fabMainMenu.setImageDrawable(drawableMainMenu);
            }
            else
            {
                isFABOpen = false;
                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);
                fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }
        });

        fabShare.setOnClickListener(view ->
        {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, " +
                            "you can share with your WhatsApp & Facebook friends\n\n\n " +
                            "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        });

        // The market scheme link is passed to MainListActivity.openStore rather than started here.
        fabRate.setOnClickListener(view ->
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            MainListActivity.openStore(this, i);
        });

        fabHelp.setOnClickListener(view ->
        {
            // Shows MainListActivity's dialog fragment, not the nested class declared below.
            DialogFragment newFragment = new MainListActivity.MyDialogFragment();
            newFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");
        });
    }

    /**
     * Builds a "How To Use" alert with the usage steps and an OK button. The OK handler is empty,
     * so pressing it only dismisses the dialog, as AlertDialog buttons do by default.
     */
    public static class MyDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("How To Use");
            builder.setMessage("** Choose a category\n** Click on the message you want to send\n** " +
                    "Choose the app from the dialog through which you want to send the message\n\n" +
                    "For Facebook:\n** Choose a category\n** Click on the message you want to send\n" +
                    "** Click on Copy To Clipboard\n** Click on the message again and select facebook " +
                    "as the option\n** LongPress to paste the message on your facebook wall and share it");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            // Create the AlertDialog object and return it
            return builder.create();
        }

    }
}
