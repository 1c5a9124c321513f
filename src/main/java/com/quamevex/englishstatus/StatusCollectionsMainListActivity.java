/*
 * Shows a fixed list of status-message categories with a banner ad. Tapping a row opens the
 * message list for that category, but only after an interstitial ad has failed to load or has been
 * closed. Each tap shows a progress dialog, starts a new interstitial request, and passes the
 * row's index and label to the next screen as intent extras. A floating menu button slides three
 * secondary buttons (share, rate, help) in and out, tracked by one open/closed flag. The banner ad
 * is paused, resumed and destroyed with the activity lifecycle.
 */
package com.quamevex.englishstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class StatusCollectionsMainListActivity extends AppCompatActivity {
    AdView adView;
    Context context;
    ListView listView;
    /**
     * True while the secondary buttons are slid up; each tap on the menu button flips it and
     * decides which way the next animation goes.
     */
    private boolean isFABOpen = false;
    /**
     * Assigned anew on every row tap; the ad listener callbacks read this field, not a local, when
     * they fire.
     */
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.main_list);

        LinearLayout mainLayout = findViewById(R.id.main_list_layout);
        final Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.move);
        // Colors are kept as string resources and parsed here, so each must be in a form
        // Color.parseColor accepts, such as #RRGGBB, or this throws IllegalArgumentException.
        mainLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));
        // The up arrow shown here is handled as android.R.id.home in onOptionsItemSelected;
        // getSupportActionBar returns null if the theme has no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                getResources().getString(R.string.action_bar_header_background))));


        setTitle("Status Messages");
        // Needs the layout set above, since it looks up the floating buttons by id.
        loadFloatingButtons();

        listView = findViewById(R.id.listView);
        // The index passed as Position follows this order, so inserting an entry shifts every
        // later category: Sad Status is index 25, and one entry added before it makes it 26.
        final String[] list = {"Amazing Status",
                "Angry Status",
                "Anniversary Status",
                "Annoying Status",
                "Attitude Status",
                "Birthday Status",
                "Break Up Status",
                "Broken Heart Status",
                "Clever Status",
                "Crazy Status",
                "Creative Status",
                "Crush Status",
                "Cute Status",
                "Daring Status",
                "Dirty Status",
                "Emotional Status",
                "Flirt Status",
                "Friendship Status",
                "Kiss Status",
                "Love Status",
                "Men's Status",
                "Missing You Status",
                "Naughty Status",
                "Relationship Status",
                "Romantic Status",
                "Sad Status",
                "Wise Status",
                "Women's Status"
        };
        final MainListAdapter adapt = new MainListAdapter(this, list);
        listView.setAdapter(adapt);
        // One progress dialog is created up front and reused for every tap; it stays visible until
        // an ad callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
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
                // Built before the ad request so the ad callbacks can start it later; it is final
                // because the anonymous listener captures it.
                final Intent intent = new Intent(getApplicationContext(), StatusCollectionsMsgListActivity.class);
                // Position is the tapped row index, e.g. 5 for Birthday Status, and Title is that
                // row's label from the same array.
                intent.putExtra("Position", position);
                intent.putExtra("Title", list[position]);
                // Opens the next screen without a transition, matching the zero transitions used
                // when leaving this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                dialog.setMessage("Loading Content");
                dialog.show();

                // A new interstitial is built on each tap, so every tap sends its own ad request.
                mInterstitial = new InterstitialAd(getApplicationContext());
                mInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
                AdRequest.Builder adBuilder = new AdRequest.Builder();

                // Requests from these registered devices are served as test ads.
                adBuilder.addTestDevice("7B5053DEFA8F47F78B481C8535ACD3C2");
                adBuilder.addTestDevice("52C366D01E47B8F9CFC6AF7A8FDD84B2");
                AdRequest request = adBuilder.build();
                mInterstitial.loadAd(request);
                // Navigation waits on these callbacks: a loaded ad is shown and the next screen
                // opens when it is closed, while a failed load opens the next screen at once.
                mInterstitial.setAdListener(new AdListener(){
                    public void onAdLoaded(){
                        // Shows the ad only if it reports ready; the progress dialog is dismissed
                        // here only when the ad is actually shown.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            dialog.dismiss();
                        }
                    }
                    public void onAdFailedToLoad(int error){
                        super.onAdFailedToLoad(error);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    public void onAdClosed(){
                        super.onAdClosed();
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Banner ad below the list, loaded once each time the activity is created; the test device
        // id comes from a string resource.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.mi_max_device_id))
                .build();

        adView.loadAd(adRequest);
    }

    /**
     * Shares a plain-text link to this app through whichever app handles ACTION_SEND.
     */
    public void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
        intent.setType("text/plain");
        startActivity(intent);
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
            // The up arrow closes this screen, and passing 0, 0 turns off the exit transition.
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);
                return true;
            // The add action opens the screen for writing a new message.
            case R.id.action_add:
                startActivity(new Intent(getApplicationContext(), AddMessageActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The transition override comes right after super finishes the activity, which is when it
        // must be called to replace the closing animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before super so it stops its work while the activity is still
        // active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when destroying the activity
     */
    @Override
    public void onDestroy() {
        // The banner is destroyed before super so its resources are released while the activity
        // still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Sets up four floating buttons: the menu button toggles the other three, which share the app,
     * open the store page and show the help dialog.
     */
    private void loadFloatingButtons() {
        FloatingActionButton menuFAB = findViewById(R.id.fab);
        FloatingActionButton fabShare = findViewById(R.id.fab_share);
        FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        FloatingActionButton fabHelp = findViewById(R.id.fab_help);

        // Each Lottie composition loads asynchronously; its drawable is given to a button right
        // away and starts looping forever once the composition arrives in the listener.
        final LottieDrawable shareIconAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(composition -> {
            shareIconAnimation.setComposition(composition);
            shareIconAnimation.setRepeatCount(LottieDrawable.INFINITE);
            shareIconAnimation.playAnimation();
        });
        // Not shown at first; it replaces the static icon on the menu button only while the menu
        // is open.
        final LottieDrawable menuIconAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(composition -> {
            menuIconAnimation.setComposition(composition);
            menuIconAnimation.setRepeatCount(LottieDrawable.INFINITE);
            menuIconAnimation.playAnimation();
        });

        final LottieDrawable ratingIconAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(composition -> {
            ratingIconAnimation.setComposition(composition);
            ratingIconAnimation.setRepeatCount(LottieDrawable.INFINITE);
            ratingIconAnimation.playAnimation();
        });

        final LottieDrawable helpIconAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(composition -> {
            helpIconAnimation.setComposition(composition);
            helpIconAnimation.setRepeatCount(LottieDrawable.INFINITE);
            helpIconAnimation.playAnimation();
        });

        fabShare.setImageDrawable(shareIconAnimation);
        fabRate.setImageDrawable(ratingIconAnimation);
        fabHelp.setImageDrawable(helpIconAnimation);

        // Static icon for the closed state; the same drawable is restored when the menu closes.
        menuFAB.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        // Opening slides the three buttons up by three separate dimension resources so they stack
        // above the menu button; closing returns each to a translation of 0.
        menuFAB.setOnClickListener(view -> {
            if (!isFABOpen) {
                isFABOpen = true;
                // The value is negative because screen Y grows downward, so this moves the button
                // up.
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
                menuFAB.setImageDrawable(menuIconAnimation);

            } else {
                isFABOpen = false;
                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);
                menuFAB.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }
        });

        // Shares a promotional text followed by the app's store link.
        fabShare.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT,"Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends\n\n\n "+ "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            intent.setType("text/plain");
            startActivity(intent);
        });
        fabRate.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            // Opening the store is left to a static helper on MainListActivity, which gets this
            // activity and the market intent.
            MainListActivity.openStore(this, intent);
        });
        fabHelp.setOnClickListener(view -> {
            // The help shown comes from MainListActivity's nested dialog fragment, not the
            // MyDialogFragment declared below; the tag identifies it in the fragment manager.
            DialogFragment newFragment = new MainListActivity.MyDialogFragment();
            newFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");
        });
    }
    /**
     * Help dialog as a fragment; it is public static so the framework can recreate it through its
     * no-argument constructor.
     */
    public static class MyDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("How To Use");
            builder.setMessage("** Choose a category\n" +
                    "** Click on the message you want to send\n" +
                    "** Choose the app from the dialog through which you want to send the message\n" +
                    "\n" +
                    "For Facebook:\n" +
                    "** Choose a category\n" +
                    "** Click on the message you want to send\n" +
                    "** Click on Copy To Clipboard\n" +
                    "** Click on the message again and select facebook as the option\n" +
                    "** LongPress to paste the message on your facebook wall and share it");
            // The OK handler is empty; AlertDialog still dismisses the dialog when any of its
            // buttons is pressed.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            return builder.create();
        }
    }
}
