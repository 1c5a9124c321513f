/*
 * Shows a fixed list of joke categories and, when one is tapped, opens the message list for that
 * category after an interstitial ad has been shown and closed or has failed to load. onCreate
 * builds the list, wires the item click, sets up the floating action menu through
 * loadFloatingButtons and loads a banner ad, whose lifecycle the resume, pause and destroy
 * callbacks then forward. The click handler reuses one ProgressDialog across taps and replaces the
 * mInterstitial field on each tap. isFABOpen is the only state the floating menu keeps between
 * clicks.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HindiJokesMainListActivity extends AppCompatActivity {
    /**
     * Assigned near the end of onCreate; onResume, onPause and onDestroy null-check it before
     * forwarding lifecycle calls to the banner.
     */
    AdView adView;
    ListView listView;
    /**
     * Recreated on every list tap; the AdListener callbacks read this field rather than a local,
     * so they act on whichever ad was assigned last.
     */
    private InterstitialAd mInterstitial;
    /**
     * True while the three secondary buttons are slid out; only the main fab's click listener
     * toggles it.
     */
    private boolean isFABOpen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_list);
        LinearLayout mainListBackground = findViewById(R.id.main_list_layout);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.move);
        // The colour comes from a string resource and must be a format Color.parseColor accepts,
        // such as #RRGGBB, or it throws IllegalArgumentException.
        mainListBackground.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));
        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
        setTitle("Hindi Jokes");
        // Runs after setContentView because it looks up the fab views in the inflated layout.
        loadFloatingButtons();

        listView = findViewById(R.id.listView);

        // Position and Title both come from the tapped index, so the two extras stay paired:
        // tapping the fourth row sends Position 3 with Title Double Meaning Jokes.
        final String[] title = {"Bollywood Jokes", "Desi Jokes", "Doctor Jokes", "Double Meaning Jokes", "Munnabhai Style Jokes",
                "Neta Jokes", "Pati Patni Jokes", "Poor Jokes (PJ's)", "Romantic Jokes", "Santa Banta Jokes","Shararti Jokes","Student Jokes"};

        MainListAdapter adapter = new MainListAdapter(this, title);
        listView.setAdapter(adapter);
        // One dialog for the whole activity, shown on each tap and dismissed by whichever ad
        // callback fires for that tap.
        final ProgressDialog progress = new ProgressDialog(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Built before the ad request so the listener callbacks can capture it and launch
                // it only after the ad finishes or fails.
                final Intent intent = new Intent(getApplicationContext(), HindiJokesMsgListActivity.class);
                intent.putExtra("Position", position);
                intent.putExtra("Title", title[position]);
                // Together with overridePendingTransition(0, 0) in the back and Up handlers, this
                // keeps moves between these screens free of transition animations.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                progress.setMessage("Loading Content");
                // Covers the list while the ad loads; it is dismissed only from one of the ad
                // callbacks below.
                progress.show();

                // Show an interstitial first; the category opens once it is closed or fails to load
                mInterstitial = new InterstitialAd(getApplicationContext());
                mInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));

                AdRequest.Builder adRequest = new AdRequest.Builder();
                adRequest.addTestDevice("7B5053DEFA8F47F78B481C8535ACD3C2");
                adRequest.addTestDevice("52C366D01E47B8F9CFC6AF7A8FDD84B2");

                // Attaching the listener after loadAd still catches the result, because the load
                // callbacks arrive on the main thread and so can only run after this click handler
                // returns.
                mInterstitial.loadAd(adRequest.build());
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The progress dialog goes away once the ad is on screen; the category
                        // itself opens later from onAdClosed.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorcode) {
                        super.onAdFailedToLoad(errorcode);
                        // Opens the category without an ad, so a load error does not leave the
                        // user on this screen.
                        startActivity(intent);
                        progress.dismiss();

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The only route from a displayed ad to the category screen, reached when
                        // the user dismisses the ad.
                        startActivity(intent);
                        progress.dismiss();
                    }
                });
            }
        });

        adView = findViewById(R.id.adView);
        // The banner uses its own request, with a test device id taken from a string resource
        // instead of the two literals used for the interstitial.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();
        adView.loadAd(adRequest);
    }

    /**
     * Sends the store link as plain text through the system share chooser; startActivity throws
     * ActivityNotFoundException if no app handles ACTION_SEND.
     */
    public void share() {
        String shareBody = "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus";
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, which supplies the action_add item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate arrives as android.R.id.home; finishing with
            // overridePendingTransition(0, 0) skips the exit animation, matching the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);
                return true;
            case R.id.action_add:
                startActivity(new Intent(getApplicationContext(), AddMessageActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, which is when
        // overridePendingTransition takes effect on the closing transition.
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
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a speed-dial menu: the main fab slides three smaller buttons in and out by vertical
     * translation, and each smaller button starts its own action.
     */
    private void loadFloatingButtons() {
        final FloatingActionButton fab = findViewById(R.id.fab);
        final FloatingActionButton fabShare = findViewById(R.id.fab_share);
        final FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        final FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        // Each composition loads asynchronously; the drawable is attached to its button straight
        // away and begins looping only once the listener receives the composition.
        LottieDrawable lottieDrawableShare = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(composition -> {
            lottieDrawableShare.setComposition(composition);
            lottieDrawableShare.setRepeatCount(LottieDrawable.INFINITE);
            lottieDrawableShare.playAnimation();
        });

        LottieDrawable lottieDrawableLoading = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(composition -> {
            lottieDrawableLoading.setComposition(composition);
            lottieDrawableLoading.setRepeatCount(LottieDrawable.INFINITE);
            lottieDrawableLoading.playAnimation();
        });

        LottieDrawable lottieDrawableRatings = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(composition -> {
            lottieDrawableRatings.setComposition(composition);
            lottieDrawableRatings.setRepeatCount(LottieDrawable.INFINITE);
            lottieDrawableRatings.playAnimation();
        });

        LottieDrawable lottieDrawableHelp = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(composition -> {
            lottieDrawableHelp.setComposition(composition);
            lottieDrawableHelp.setRepeatCount(LottieDrawable.INFINITE);
            lottieDrawableHelp.playAnimation();
        });

        fabShare.setImageDrawable(lottieDrawableShare);
        fabRate.setImageDrawable(lottieDrawableRatings);
        fabHelp.setImageDrawable(lottieDrawableHelp);

        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        fab.setOnClickListener(v -> {
            // Opening moves the buttons up by the standard_55, standard_105 and standard_155
            // dimensions so they stack above the main fab at increasing heights; closing sets each
            // translation back to 0, its layout position.
            if (!isFABOpen) {
                isFABOpen = true;

                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

                // The looping animation stands in for the menu icon while the menu is open; the
                // else branch puts the static icon back.
                fab.setImageDrawable(lottieDrawableLoading);

            } else {
                isFABOpen = false;

                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);

                fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }
        });
        fabShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is a promotional line followed by blank lines and the store link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends" + "\n\n\n " + "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });
        fabRate.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            // Hands the market intent to MainListActivity.openStore instead of starting it here.
            MainListActivity.openStore(this, intent);
        });
        fabHelp.setOnClickListener(v -> {
            // Shows the help dialog class nested in MainListActivity; the tag lets the fragment
            // manager find the shown instance again.
            MainListActivity.MyDialogFragment alert = new MainListActivity.MyDialogFragment();
            alert.show(getSupportFragmentManager(), "MyDialogFragmentTag");
        });
    }

    /**
     * Help dialog with fixed usage steps; being a static nested DialogFragment lets the fragment
     * manager recreate it after a configuration change.
     */
    public static class MyDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("How To Use");
            alertDialogBuilder.setMessage("** Choose a category" + "\n" + "** Click on the message you want to send" + "\n" + "** Choose the app from the dialog through which you want to send the message" + "\n\n" + "For Facebook:" + "\n" + "** Choose a category" + "\n" + "** Click on the message you want to send" + "\n" + "** Click on Copy To Clipboard" + "\n" + "** Click on the message again and select facebook as the option" + "\n" + "** LongPress to paste the message on your facebook wall and share it");
            // The OK listener adds nothing, so the button just closes the dialog through the
            // default AlertDialog behaviour.
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return alertDialogBuilder.create();
        }
    }
}
