/*
 * Shows a fixed list of seven Punjabi message categories and opens the message screen for the one
 * tapped. A tap shows a progress dialog and loads an interstitial ad. When the ad closes or fails
 * to load, PunjabiMessagesMsgListActivity starts with the category's position and title. A banner
 * ad's pause, resume and destroy calls follow this activity's lifecycle. A floating main button
 * fans out share, rate and help buttons and folds them back.
 */
package com.quamevex.englishstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class PunjabiMessagesMainListActivity extends AppCompatActivity {

    ListView listView;
    AdView adView;
    private InterstitialAd mInterstitial;
    /**
     * True while the share, rate and help buttons are moved up. It is flipped only by the main
     * button's click handler in loadFloatingButtons.
     */
    private boolean isFABOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_list);

        LinearLayout linearLayout = findViewById(R.id.main_list_layout);
        final Animation animTranslate;
        // Loaded once here and shared by every list click, which is why it is final for the inner
        // listener.
        animTranslate = AnimationUtils.loadAnimation(this, R.anim.move);

        // Color.parseColor throws IllegalArgumentException if the resource string is not a colour
        // it can parse, such as "#RRGGBB".
        linearLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));

        setTitle("Punjabi Messages");

        // Must come after setContentView, because it finds the four buttons with findViewById in
        // the inflated layout.
        loadFloatingButtons();

        listView = findViewById(R.id.listView);

        // The index of each entry is the position sent to the next screen, and getDataFromDB in
        // PunjabiMessagesMsgListActivity picks its table by that same number. For example, index 3
        // "Happy New Year" reaches case 3, which queries HAPPY_NEW_YEAR, so this order must match
        // those cases.
        String[] values = new String[]{"Bewafai",
                "Dard",
                "Funny",
                "Happy New Year",
                "Pyar",
                "Romantic",
                "Yaari-Dosti"};

        MainListAdapter punjabiMessagesMainListAdapter = new MainListAdapter(this, values);

        listView.setAdapter(punjabiMessagesMainListAdapter);

        // One dialog is created per activity and reused by every click; each ad callback dismisses
        // it.
        final ProgressDialog dialog = new ProgressDialog(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Each click replaces the listener on the shared animation; its three callbacks do
                // nothing.
                animTranslate.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                });

                // Built before the ad loads and made final so the ad callbacks, which run later,
                // can start it.
                final Intent intent = new Intent(getApplicationContext(), PunjabiMessagesMsgListActivity.class);

                intent.putExtra("Position", position);
                // The receiving screen trims this title and shows it in its action bar.
                intent.putExtra("Title", values[position]);
                // Suppresses the window transition when the message screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                dialog.setMessage("Loading Content");

                // Keep the progress dialog up until the interstitial is shown or the next screen opens
                dialog.show();

                // A new ad object is made on every tap and replaces the field. The listener below
                // reads mInterstitial, so it acts on the ad from the latest tap.
                mInterstitial = new InterstitialAd(getApplicationContext());

                // set the ad unit ID
                mInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // Add a test device to show Test Ads
                requestBuilder.addTestDevice("7B5053DEFA8F47F78B481C8535ACD3C2");
                requestBuilder.addTestDevice("52C366D01E47B8F9CFC6AF7A8FDD84B2");

                mInterstitial.loadAd(requestBuilder.build());

                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // On this path the dialog goes away once the ad is shown, and the next
                        // screen opens only from onAdClosed.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorcode) {
                        super.onAdFailedToLoad(errorcode);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });

            }
        });

        adView = findViewById(R.id.adView);

        // The banner request marks the device id kept in resources as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();

        adView.loadAd(adRequest);
        //#end of onCreate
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
     * Gives the share, rate and help buttons looping Lottie icons, each loaded from a raw
     * resource. A drawable gets its composition only when its load listener fires, so an icon can
     * be blank until then. It also wires the four buttons' click handlers. The animated main-menu
     * drawable appears only while the buttons are open.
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
        // standard_155, so they stack above the main button. The values are negative because a
        // negative translationY moves a view upward.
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
                // A translation of 0 returns each button to its layout position, behind the main
                // button.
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

        fabRate.setOnClickListener(view ->
        {
            // The market scheme link is passed to MainListActivity.openStore rather than started
            // here.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            MainListActivity.openStore(this, i);
        });

        fabHelp.setOnClickListener(view ->
        {
            // Uses MainListActivity's dialog fragment, not the nested class declared below.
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
