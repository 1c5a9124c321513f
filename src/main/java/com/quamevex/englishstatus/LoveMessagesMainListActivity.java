/*
 * Shows the love-message categories as a list and, on a tap, loads an interstitial ad before
 * opening LoveMessagesMsgListActivity with the tapped index and title. A progress dialog covers
 * the wait. The next screen starts when the ad is closed or fails to load, and the dialog is
 * dismissed on load, failure or close. A banner ad loads once in onCreate and follows the
 * activity's resume, pause and destroy. A floating menu button slides share, rate and help buttons
 * up or back, and the options menu offers going back without a transition or adding a message.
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
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LoveMessagesMainListActivity extends AppCompatActivity  {

    ListView listView;
    /**
     * Replaced with a new ad on each list tap. The listener callbacks read this field when they
     * run, not the ad they were attached to.
     */
    private InterstitialAd mInterstitial;
    AdView adView;

    /**
     * Is the container Open?
     */
    private boolean isFABOpen=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_list);

        LinearLayout mainListLinearLayout = findViewById(R.id.main_list_layout);
        final Animation animTranslate =
                AnimationUtils.loadAnimation(this, R.anim.move);

        // Color.parseColor reads the color from a string resource and throws
        // IllegalArgumentException if it is not a valid color string.
        mainListLinearLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

        // getSupportActionBar is dereferenced directly, so the activity's theme must provide an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor( getResources().getString(R.string.action_bar_header_background))));

        setTitle("Love Messages");
        loadFloatingButtons();

        listView = findViewById(R.id.listView);

        // Defined Array values to show in ListView
        final String[] values = new String[] {
                "Break Up Messages",
                "Chocolate Day",
                "Flirty Messages",
                "Hug Day",
                "Kiss Messages",
                "Miss You Messages",
                "Romantic Messages",
                "Sad Love Messages",
                "Teddy Bear Day",
                "Thinking Of You",
                "Valentine's Day Messages"

        };

        MainListAdapter adapter=new MainListAdapter(this, values);
        // Assign adapter to ListView
        listView.setAdapter(adapter);



        // One dialog serves every tap: each tap shows it and the ad callbacks dismiss it.
        final ProgressDialog progress = new ProgressDialog(this);

        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // ListView Clicked item position
                final int itemPosition = position;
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


                // Built before the ad loads and declared final so the ad callbacks can start it
                // later.
                final Intent myIntent = new Intent(getApplicationContext(),
                        LoveMessagesMsgListActivity.class);
                myIntent.putExtra("Position", itemPosition);
                myIntent.putExtra("Title", values[itemPosition]);
                // Opens the next screen without a transition.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                progress.setMessage("Loading Content");
                progress.show();


                // A fresh ad object per tap, loaded with the listed test devices.
                mInterstitial = new InterstitialAd(getApplicationContext());

                // set the ad unit ID
                mInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));

                // call loadAds to load an Interstitial ads
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                // Add a test device to show Test Ads
                adRequestBuilder.addTestDevice("7B5053DEFA8F47F78B481C8535ACD3C2");
                adRequestBuilder.addTestDevice("52C366D01E47B8F9CFC6AF7A8FDD84B2");
                mInterstitial.loadAd(adRequestBuilder.build());

                mInterstitial.setAdListener(new AdListener(){

                    // Shows the ad and dismisses the dialog. The next screen is started only from
                    // onAdClosed.
                    public void onAdLoaded() {
                        if (mInterstitial.isLoaded()) {


                            mInterstitial.show();
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Call the next activity
                        startActivity(myIntent);
                        progress.dismiss();
                    }


                    // Normal path after a shown ad: the user closes it, then the category screen
                    // opens.
                    public void onAdClosed() {
                        super.onAdClosed();

                        startActivity(myIntent);
                        progress.dismiss();
                    }

                });

            }

        });



        adView = findViewById(R.id.adView);
        // The banner request marks the device id from mi_max_device_id as a test device, which
        // then receives test ads instead of live ones.
        AdRequest request = new
                AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();
        adView.loadAd(request);
    }


    /**
     * Sends the app's store page address as plain text to whichever app the user picks.
     */
    public void share() {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
        share.setType("text/plain");
        startActivity(share);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        // Inflating before calling super keeps super's return value, which is true by default, so
        // the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button closes this screen. overridePendingTransition(0, 0) right after finish
            // removes the exit animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);
                return true;

            // Opens AddMessageActivity on top of this screen, which stays in the back stack.
            case R.id.action_add:
                Intent i = new Intent(getApplicationContext(), AddMessageActivity.class);
                startActivity(i);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Up: the default finish, then the same zero transition.
        super.onBackPressed();
        overridePendingTransition(0, 0);
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the banner resume refreshing after onPause paused it.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onPause() {
        // Pauses the banner before super.onPause, the reverse of onResume's order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner before the activity itself goes, releasing its resources.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each LottieDrawable is set on its button at once but draws nothing until its raw resource
     * finishes loading. Its listener then sets the composition and loops it forever.
     */
    private void loadFloatingButtons(){
        final FloatingActionButton fabMain = findViewById(R.id.fab);
        final FloatingActionButton fabShare = findViewById(R.id.fab_share);
        final FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        final FloatingActionButton fabHelp = findViewById(R.id.fab_help);


        final LottieDrawable shareAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(composition -> {
            shareAnimation.setComposition(composition);
            shareAnimation.setRepeatCount(LottieDrawable.INFINITE);
            shareAnimation.playAnimation();
        });
        final LottieDrawable menuLoadingAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(composition -> {
            menuLoadingAnimation.setComposition(composition);
            menuLoadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
            menuLoadingAnimation.playAnimation();
        });
        final LottieDrawable ratingAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(composition -> {
            ratingAnimation.setComposition(composition);
            ratingAnimation.setRepeatCount(LottieDrawable.INFINITE);
            ratingAnimation.playAnimation();
        });
        final LottieDrawable helpAnimation = new LottieDrawable();
        LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(composition -> {
            helpAnimation.setComposition(composition);
            helpAnimation.setRepeatCount(LottieDrawable.INFINITE);
            helpAnimation.playAnimation();
        });


        fabShare.setImageDrawable(shareAnimation);
        fabRate.setImageDrawable(ratingAnimation);
        fabHelp.setImageDrawable(helpAnimation);
        fabMain.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));

        // isFABOpen picks the direction. Opening moves the three buttons up by standard_55,
        // standard_105 and standard_155 (negative Y is upward) so they stack above the main
        // button. Closing moves them back to 0.
        fabMain.setOnClickListener(view -> {
            if(!isFABOpen){
                // show the FAB buttons
                isFABOpen=true;
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
                // While the menu is open the main button shows the looping menu animation. Closing
                // restores the static icon.
                fabMain.setImageDrawable(menuLoadingAnimation);

            }else{
                // hide the FAB buttons
                isFABOpen=false;
                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);
                fabMain.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }

        });
        // Shares a promotional text plus the store address through any app that accepts plain
        // text.
        fabShare.setOnClickListener(v -> {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT,"Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends"+"\n"+"\n"+"\n"+" "+"https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
            share.setType("text/plain");
            startActivity(share);
        });
        fabRate.setOnClickListener(v -> {
            // A market: URI, which only an installed store app can handle. Opening it is left to
            // MainListActivity.openStore.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
            MainListActivity.openStore(this, goToMarket);
        });
        fabHelp.setOnClickListener(v -> {
            // Shows MainListActivity's dialog fragment. The tag lets the fragment manager find it
            // again.
            MainListActivity.MyDialogFragment myDiag = new MainListActivity.MyDialogFragment();
            FragmentManager fm = getSupportFragmentManager();
            myDiag.show(fm, "MyDialogFragmentTag");
        });
    }
    /**
     * Help dialog listing usage steps. The OK listener does nothing because AlertDialog buttons
     * dismiss the dialog on their own.
     */
    public static class MyDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("How To Use");
            builder
                    .setMessage("** Choose a category\n** Click on the message you want to send\n** Choose the app from the dialog through which you want to send the message"
                            +"\n\nFor Facebook:" +"\n** Choose a category\n** Click on the message you want to send\n** Click on Copy To Clipboard\n** Click on the message again and select facebook as the option" +
                            "\n** LongPress to paste the message on your facebook wall and share it");


            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            return builder.create();
        }
    }
}
