/*
 * Reads one category's messages from a bundled database on a background thread and lists them in
 * random order. onCreate takes Position and Title from the category screen, builds the adapter
 * over results and starts a worker that runs getDataFromDB. That method calls readMessages, which
 * copies and opens the database, queries one table and passes the cursor to addMessages, then
 * shuffles results. Only after that does the UI thread attach the adapter. Subclasses override
 * readMessages for their own helper and category order, and newAdapter for their row adapter.
 */
package com.quamevex.englishstatus;

import android.content.Intent;
import android.database.Cursor;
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

/**
 * Shows the messages of one English category, read from the database and shuffled. Tapping one
 * opens CommonMessageDetailsActivity with its text. The Hindi, Bangla and Love screens are this one
 * with their own readMessages and, where it differs, newAdapter.
 */
public class EnglishMessagesMsgListActivity extends AppCompatActivity {

    /**
     * Created in onCreate over results and set on listView by the worker's UI-thread callback.
     */
    private ArrayAdapter mAdapter;
    ListView listView;
    AdView adView;

    /**
     * True while the floating buttons are fanned out; each tap on the main button flips it.
     */
    private boolean isFABOpen = false;

    /**
     * Filled by getDataFromDB on a worker thread, then bound to the list on the UI thread.
     */
    List<String> results = new ArrayList<String>();
    /**
     * Set by readMessages to the chosen category's table.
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

        // "Title" and "Position" are the keys set by the category screen.
        String title = getIntent().getStringExtra("Title");

        // Title must be present, since trim is called on it directly.
        setTitle(title.trim());

        loadFloatingButtons();

        // Bundle.getInt returns 0 for a missing key, so an intent without Position reads the first
        // category.
        final int position = getIntent().getExtras().getInt("Position");

        listView = findViewById(R.id.listView);

        // Bound only once the worker below has read and shuffled every row.
        mAdapter = newAdapter(results);

        // Load the messages of the chosen category off the UI thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                getDataFromDB(position);
                // setAdapter touches views, so it is posted to the UI thread, and only after the
                // worker has filled results.
                runOnUiThread(() -> listView.setAdapter(mAdapter));
            }
        };
        thread.start();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This position is the tapped row, not the category position from onCreate; it
                // indexes results, the list handed to newAdapter.
                Intent intent = new Intent(
                        getApplicationContext(), CommonMessageDetailsActivity.class);

                intent.putExtra("msg", results.get(position));
                startActivity(intent);

            }

        });

        adView = findViewById(R.id.adView);

        // The banner request names the test device taken from the mi_max_device_id string
        // resource.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();

        adView.loadAd(adRequest);
        //#end of onCreate
    }

    /**
     * Builds the adapter that shows rows.
     */
    protected ArrayAdapter newAdapter(List<String> rows) {
        // Called once from onCreate while results is still empty; subclasses override it to use
        // another adapter.
        return new StatusCollectionsMsgListAdapter(this,
                android.R.layout.simple_list_item_1, rows);
    }

    /**
     * Reads the chosen category's messages into results, then shuffles them.
     */
    private void getDataFromDB(int position) {
        // readMessages appends to results without clearing it first.
        readMessages(position);

        // Shuffling after all rows are in gives a new order on each visit. For example, rows a, b,
        // c may show as c, a, b.
        Collections.shuffle(results);
    }

    /**
     * Copies and opens the database, reads every MESSAGE from the table for position (the index
     * of the category in EnglishMessagesMainListActivity) into results, then closes it. Any other
     * position adds nothing.
     */
    protected void readMessages(int position) {
        EnglishMessagesDBHelper dbOpenHelper =  new EnglishMessagesDBHelper(this);

        try {
            // Copies the asset over the database file each time this screen reads messages.
            dbOpenHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        // Opens the copied file read-only; the query_ calls below use this handle.
        dbOpenHelper.openDataBase();

        // For example, position 1 reads GOOD_NIGHT. The table name passed in is ignored by the
        // helper, which uses its own.
        switch (position)
        {
            case 0:
                c = dbOpenHelper.query_goodmorning("GOOD_MORNING", null, null, null, null, null, null);
            break;

            case 1:
                c = dbOpenHelper.query_goodnight("GOOD_NIGHT", null, null, null, null, null, null);
            break;

            case 2:
                c = dbOpenHelper.query_friendship("FRIENDSHIP", null, null, null, null, null, null);
            break;
        }

        // The cursor is read and closed here, before the helper closes the database it came from.
        addMessages(c);

        // Closes both the read-only handle and the helper's own connection.
        dbOpenHelper.close();
    }

    /**
     * Appends every MESSAGE of cursor to results, then closes it; a null cursor adds nothing.
     */
    void addMessages(Cursor cursor) {
        // moveToFirst is false on an empty table, so nothing is added. A table with three rows
        // appends three strings in cursor order.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                // The table must have a MESSAGE column; getColumnIndex gives -1 otherwise and
                // getString fails.
                results.add(cursor.getString(cursor.getColumnIndex("MESSAGE")));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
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

            // Opens the screen for writing a new message; returning true marks the item handled.
            case R.id.action_add: {
                Intent intent = new Intent(getApplicationContext(), AddMessageActivity.class);
                startActivity(intent);
                return true;
            }

            // The up arrow closes this screen with no exit animation instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must come right after the activity finishes to replace its
        // exit animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check because adView is only assigned near the end of onCreate.
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, and destroyed before super.onDestroy.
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
     * Same expandable floating menu as the category screen: a main button that fans out share,
     * rate and help.
     */
    private void loadFloatingButtons(){
        FloatingActionButton fabMainMenu = findViewById(R.id.fab);
        FloatingActionButton fabShare = findViewById(R.id.fab_share);
        FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        // Lottie compositions load asynchronously. Each drawable is attached at once and starts
        // looping when its composition arrives.
        LottieDrawable drawableShare = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(lottieComposition -> {
            drawableShare.setComposition(lottieComposition);
            drawableShare.setRepeatCount(LottieDrawable.INFINITE);
            drawableShare.playAnimation();
        });

        // Shown on the main button only while the menu is open.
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

        // The drawables are attached now, before their compositions arrive; the listeners above
        // fill them in place.
        fabShare.setImageDrawable(drawableShare);
        fabRate.setImageDrawable(drawableRate);
        fabHelp.setImageDrawable(drawableHelp);

        fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        fabMainMenu.setOnClickListener(view ->
        {
            // For example, the first tap sees false, fans the buttons out and sets true; the next
            // tap pulls them back.
            if(!isFABOpen)
            {
                isFABOpen = true;
                // Negative Y moves the buttons upward. The growing offsets stack share, rate and
                // help one above another.
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

                fabMainMenu.setImageDrawable(drawableMainMenu);
            }
            else
            {
                isFABOpen = false;
                // Zero returns each button to its layout position.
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
            // Fixed promotional text with the app's store link, offered to apps that accept plain
            // text.
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, " +
                            "you can share with your WhatsApp & Facebook friends\n\n\n " +
                            "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        });

        fabRate.setOnClickListener(view ->
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The market: URI needs an installed app that handles store links.
            i.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            MainListActivity.openStore(this, i);
        });

        fabHelp.setOnClickListener(view ->
        {
            // Help shows MainListActivity.MyDialogFragment through this activity's fragment
            // manager under a fixed tag.
            DialogFragment newFragment = new MainListActivity.MyDialogFragment();
            newFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");
        });
    }

}
