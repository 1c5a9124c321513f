/*
 * Shows a list of categories. A tap builds an intent to the messageList class carrying the index
 * and label, shows a progress dialog and loads an interstitial ad. The intent starts only when the
 * ad fails to load or is closed. Subclasses supply their title, categories and target class
 * through the protected constructor and inherit everything else. The screen also has a banner ad
 * that follows the activity's resume, pause and destroy, an options menu that opens
 * AddMessageActivity, and a floating menu for share, rate and help.
 */
package com.quamevex.englishstatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Top-level list of English message categories. Picking one shows an interstitial ad, then opens
 * EnglishMessagesMsgListActivity for that category. The Hindi, Bangla and English Jokes screens are
 * this one with their own title, categories and message list.
 */
public class EnglishMessagesMainListActivity extends AppCompatActivity {

    /**
     * Its row positions are the indexes sent on as Position.
     */
    ListView listView;
    AdView adView;
    /**
     * Replaced with a new InterstitialAd on every tap; onAdLoaded reads this field to check and
     * show it.
     */
    private InterstitialAd mInterstitial;
    /**
     * True while share, rate and help are fanned out above the main button; each main-button tap
     * flips it.
     */
    private boolean isFABOpen = false;

    /**
     * Set once by the constructor and applied with setTitle in onCreate.
     */
    private final String title;
    /**
     * Each entry's index is sent as "Position", and messageList maps it onto its tables in this
     * order.
     */
    private final String[] categories;
    /**
     * The activity started with the Position and Title extras. It must read positions in the order
     * of categories.
     */
    private final Class<?> messageList;

    /**
     * Android creates activities through their public no-argument constructor. Each subclass has
     * one that calls the protected constructor with its own values; this one supplies the three
     * English categories.
     */
    public EnglishMessagesMainListActivity() {
        this("English Messages", new String[]{"Good Morning",
                "Good Night",
                "Friendship"}, EnglishMessagesMsgListActivity.class);
    }

    protected EnglishMessagesMainListActivity(String title, String[] categories, Class<?> messageList) {
        this.title = title;
        this.categories = categories;
        this.messageList = messageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById, including those in loadFloatingButtons.
        setContentView(R.layout.main_list);

        LinearLayout linearLayout = findViewById(R.id.main_list_layout);

        // Color.parseColor throws if the resource string is not a valid colour.
        linearLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));

        setTitle(title);

        // Runs after setContentView because it looks up the floating buttons in this layout.
        loadFloatingButtons();

        listView = findViewById(R.id.listView);

        // MainListAdapter gets the same array whose indexes the click listener sends, so row order
        // and Position stay aligned.
        listView.setAdapter(new MainListAdapter(this, categories));

        // One dialog serves the whole screen; each tap only resets its message and shows it again.
        final ProgressDialog dialog = new ProgressDialog(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Built before the ad loads because the ad callbacks below start it later.
                final Intent intent = new Intent(getApplicationContext(), messageList);

                // For example, tapping the third row of the English list sends Position 2 and
                // Title "Friendship".
                intent.putExtra("Position", position);
                intent.putExtra("Title", categories[position]);
                // Suppresses the opening animation of the message-list screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                dialog.setMessage("Loading Content");

                // Keep the progress dialog up until the interstitial is shown or the next screen opens
                dialog.show();

                // Each tap gets its own ad object and its own listener, which holds the intent
                // built for that tap.
                mInterstitial = new InterstitialAd(getApplicationContext());

                // set the ad unit ID
                mInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // Add a test device to show Test Ads
                requestBuilder.addTestDevice("7B5053DEFA8F47F78B481C8535ACD3C2");
                requestBuilder.addTestDevice("52C366D01E47B8F9CFC6AF7A8FDD84B2");

                mInterstitial.loadAd(requestBuilder.build());

                // The next screen opens only from onAdFailedToLoad or onAdClosed.
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The dialog is dismissed as the ad appears; the list screen waits until
                        // the user closes the ad.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorcode) {
                        super.onAdFailedToLoad(errorcode);
                        // Without an ad the user goes straight to the message list, so a failed
                        // request does not stop the tap.
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Opens the list after the user dismisses the ad, with the intent built
                        // for this tap.
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });

            }
        });

        // Banner ad whose lifecycle is forwarded in onResume, onPause and onDestroy.
        adView = findViewById(R.id.adView);

        // The banner request names the test device taken from the mi_max_device_id string
        // resource.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();

        adView.loadAd(adRequest);
        //#end of onCreate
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

            // Opens the screen for writing a new message into MyMessages; returning true marks the
            // item handled.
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
     * Sets up the expandable floating menu: a main button that fans out the share, rate and help
     * buttons above it.
     */
    private void loadFloatingButtons(){
        FloatingActionButton fabMainMenu = findViewById(R.id.fab);
        FloatingActionButton fabShare = findViewById(R.id.fab_share);
        FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        // Lottie compositions load asynchronously. Each drawable is attached to its button at once
        // and starts looping when its composition arrives.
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

        // The static menu icon marks the closed state; the animated drawable replaces it only
        // while the menu is open.
        fabMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        fabMainMenu.setOnClickListener(view ->
        {
            // For example, the first tap sees false, fans the buttons out and sets true; the next
            // tap sees true, pulls them back and sets false.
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

        // Sends fixed promotional text with the app's store link to apps that accept plain text.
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
