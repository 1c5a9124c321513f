/*
 * Shows a fixed list of eleven category labels through MainListAdapter and turns a tapped row into
 * an Intent for that category's screen, with a "Position" extra. A back press first goes through
 * openAlert, a rating prompt whose skip choice is kept in the SharedPreferences file PREFS_NAME
 * under "skipMessage". Each prompt button writes that key before it finishes the screen or opens
 * the store link. A floating menu button slides three more buttons (share, rate, help) up and
 * back, tracked by isFABOpen, and their icons are Lottie animations that load asynchronously.
 * Every store link goes through openStore, so a device with no handler for it shows a Toast
 * instead.
 */
package com.quamevex.englishstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Initial Panel with options
 * 
 * */

public class MainListActivity extends AppCompatActivity {
	ListView listView;
	/**
	 * Set anew each time openAlert inflates the prompt; the button listeners read this field when
	 * clicked, so they see the checkbox of the most recently built prompt.
	 */
	public CheckBox dontShowAgain;	
	/**
	 * The skip choice is read and written only in this file; renaming it makes the prompt show
	 * again, because the new file starts without skipMessage and the read falls back to its
	 * default.
	 */
	public static final String PREFS_NAME = "MyPrefsFile1";
	AdView adView;
	Handler handler;
	String TAG = "DIP";
	private InterstitialAd mInterstitial;

	/**
	 * Index order here is the contract with subMessageList: the row at index n opens branch n
	 * there, so inserting or reordering labels must be matched in that method.
	 */
	final String[] list = { "My Messages", "My Favorites",
			"English Messages", "Status Messages", "English Jokes", "Love Messages", "Hindi Messages", "Hindi Jokes", "Bangla Messages", "Punjabi Messages", "More Apps.. Rate Us.. Share"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list_activity);

        // Initialises the Mobile Ads SDK with the app id taken from a string resource, once per
        // creation of this screen.
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
		LinearLayout linearLayout = findViewById(R.id.main_list_layout);
		// Colors come from string resources; Color.parseColor throws IllegalArgumentException if
		// the resource is not a color string it accepts, such as "#RRGGBB".
		linearLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

		// The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
		// finishes the screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));

		AnimationUtils.loadAnimation(this, R.anim.move);
        // Must run after setContentView, because it looks up the floating buttons in the inflated
        // layout.
        loadFloatingButtons();

		listView = findViewById(R.id.listView);
		MainListAdapter adapter = new MainListAdapter(this, list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row index is passed straight on; the adapter shows the labels in array
				// order, so it matches the index in list.
				subMessageList(position);

			}

		});

	}

	/**
	 * Maps a list row to its screen: positions 0 to 10 each start one Activity with
	 * FLAG_ACTIVITY_NO_ANIMATION, so it appears without a transition; any other position does
	 * nothing. In ten of the eleven branches the "Position" extra is the row index plus one, e.g.
	 * tapping "English Jokes" at index 4 sends 5.
	 */
	public void subMessageList(int position) {

		if (position == 0) {
			// The Intent is built with the application context, but startActivity runs on this
			// Activity, so the new screen joins the current task without extra flags.
			Intent i = new Intent(getApplicationContext(),
					MyMessagesMsgListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 1) {

			Intent i = new Intent(getApplicationContext(),
					FavoriteMsgListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 2) {

			Intent i = new Intent(getApplicationContext(),
					EnglishMessagesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 3) {

			Intent i = new Intent(getApplicationContext(),
					StatusCollectionsMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 4) {

			Intent i = new Intent(getApplicationContext(),
					EnglishJokesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 5) {

			Intent i = new Intent(getApplicationContext(),
					LoveMessagesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 6) {

			Intent i = new Intent(getApplicationContext(),
					HindiMessagesMainListActivity.class);

			i.putExtra("Position", position); // Passing index of the menu item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 7) {

			Intent i = new Intent(getApplicationContext(),
					HindiJokesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 8) {

			Intent i = new Intent(getApplicationContext(),
					BanglaMessagesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 9) {

			Intent i = new Intent(getApplicationContext(),
					PunjabiMessagesMainListActivity.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		else if (position == 10) {

			// Index 10 is the last label, "More Apps.. Rate Us.. Share".
			Intent i = new Intent(getApplicationContext(),
					StickerViewActivity1.class);
			i.putExtra("Position", position + 1); // Passing index of the menu
													// item
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	// if user press back button, then execute openAlert() method
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// openAlert runs on every back key press; it builds the dialog each time, even when the
		// stored choice keeps it from being shown.
		if (keyCode == KeyEvent.KEYCODE_BACK && openAlert()) {
			// The prompt's buttons close the screen, so back stops here while it shows.
			return true;
		}
		// With no prompt, the default back handling closes the screen.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the rating prompt and shows it only while the stored skipMessage value is not
	 * "checked". Every button saves the checkbox state first, so ticking the box and pressing any
	 * button stops the prompt on later back presses. Returns whether the prompt is shown.
	 */
	private boolean openAlert() {
		// Built with this Activity as context, because a dialog needs an Activity window to show
		// in.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// LayoutInflater inflate "checkbox.xml"
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, because setView attaches the view to the dialog's own layout.
		View checkBoxView = inflater.inflate(R.layout.checkbox, null);
		dontShowAgain = checkBoxView.findViewById(R.id.skip);

		alertDialog.setView(checkBoxView);
		alertDialog.setTitle("RATE US STARS");
		alertDialog.setMessage("PLEASE RATE STARS");

		// Don't Show button
		alertDialog.setNegativeButton("Don't Show",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// check whether box checked or not
						String checkBoxResult = "NOT checked";
						// All three buttons repeat this save, so the checkbox state is stored
						// whichever button is pressed.
						if (dontShowAgain.isChecked()) {
							checkBoxResult = "checked";
						}

						SharedPreferences settings = getSharedPreferences(
								PREFS_NAME, MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("skipMessage", checkBoxResult);
						// commit writes synchronously, so the choice is stored before finish()
						// starts closing the screen.
						editor.commit();
						// The screen closes whether or not the box is ticked; unticked, "NOT
						// checked" is saved and the prompt returns on the next back press.
						finish();

					}
				});

		alertDialog.setPositiveButton("RATE STARS",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// check whether box checked or not
						String checkBoxResult = "NOT checked";
						if (dontShowAgain.isChecked()) {
							checkBoxResult = "checked";
						}

						SharedPreferences settings = getSharedPreferences(
								PREFS_NAME, MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("skipMessage", checkBoxResult);
						editor.commit();

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://details?id=com.quamevex.englishstatus"));
						// The rate button does not finish the screen; the dialog closes on the
						// click and the list stays open.
						openStore(MainListActivity.this, intent);

					}
				});

		alertDialog.setNeutralButton("Exit",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// check whether box checked or not
						String checkBoxResult = "NOT checked";
						if (dontShowAgain.isChecked()) {
							checkBoxResult = "checked";
						}

						SharedPreferences settings = getSharedPreferences(
								PREFS_NAME, MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("skipMessage", checkBoxResult);
						editor.commit();
						// Exit saves the choice and closes the screen exactly as "Don't Show"
						// does.
						finish();

					}
				});

		// The dialog is created before the check, so the return value can come from isShowing
		// whether or not it is shown.
		AlertDialog alert = alertDialog.create();
		// The "NOT checked" default means the prompt shows until a choice
		// has been saved.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String skipMessage = settings.getString("skipMessage", "NOT checked");
		if (!skipMessage.equals("checked")) {

			alert.show();
		}
		// isShowing is true right after show(); when the saved choice skips the prompt it is
		// false, and onKeyDown falls back to the default back handling.
		return alert.isShowing();
	}
	
	public void share(){
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		// Shares the app's store page as plain text.
		sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);
	}
	
	/**
	 * The public void signature with a single View parameter lets a layout's android:onClick
	 * attribute call this method.
	 */
	public void adInstallButton(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "social.awesome"));
        openStore(this, intent);
	}

	/**
	 * Opens a market: link. Every rate button and the install button go through here: with no
	 * app for such links, a Toast says so instead of a crash.
	 */
	static void openStore(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Please Install Google Play Store", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the screen and action_add opens AddMessageActivity; any other item goes to
		// the superclass, which reports it as not handled here.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
        case R.id.action_add:
            Intent addMessageActivity = new Intent(getApplicationContext(), AddMessageActivity.class);
            startActivity(addMessageActivity);
            return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Each ad lifecycle call is skipped while adView is null.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, the reverse of onResume, which resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy tears down the Activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

	/**
	 * True while the three buttons are slid out. Only the fabMenu click listener flips it, so
	 * every new instance of this screen starts with the menu closed.
	 */
	private boolean isFABOpen = false;
    private void loadFloatingButtons(){
    	FloatingActionButton fabMenu = findViewById(R.id.fab);
        FloatingActionButton fabShare = findViewById(R.id.fab_share);
        FloatingActionButton fabRate = findViewById(R.id.fab_rate);
        FloatingActionButton fabHelp = findViewById(R.id.fab_help);


        // Each LottieDrawable is created and given to its button at once but stays empty until its
        // composition loads; the listener then fills it and loops it forever, so the icon appears
        // when loading finishes.
        LottieDrawable mLottieDrawableShare = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation)
				.addListener(result -> {
					mLottieDrawableShare.setComposition(result);
					mLottieDrawableShare.setRepeatCount(LottieDrawable.INFINITE);
					mLottieDrawableShare.playAnimation();
				});

		// Not given to any button here; the fabMenu listener swaps it in only while the menu is
		// open.
		LottieDrawable mLottieDrawableMenu = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2)
				.addListener(result -> {
					mLottieDrawableMenu.setComposition(result);
					mLottieDrawableMenu.setRepeatCount(LottieDrawable.INFINITE);
					mLottieDrawableMenu.playAnimation();
				});

		LottieDrawable mLottieDrawableRate = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.ratting)
				.addListener(result -> {
					mLottieDrawableRate.setComposition(result);
					mLottieDrawableRate.setRepeatCount(LottieDrawable.INFINITE);
					mLottieDrawableRate.playAnimation();
				});

		LottieDrawable mLottieDrawableHelp = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark)
				.addListener(result -> {
					mLottieDrawableHelp.setComposition(result);
					mLottieDrawableHelp.setRepeatCount(LottieDrawable.INFINITE);
					mLottieDrawableHelp.playAnimation();
				});

		fabShare.setImageDrawable(mLottieDrawableShare);
		fabRate.setImageDrawable(mLottieDrawableRate);
		fabHelp.setImageDrawable(mLottieDrawableHelp);

        // The closed state uses this static icon; opening swaps in the animated menu drawable and
        // closing restores this one.
        fabMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
        fabMenu.setOnClickListener(v -> {

            // Each click toggles the state: the first opens, the second closes, the third opens
            // again.
            if (!isFABOpen) {
                isFABOpen = true;
                // A negative translationY moves each button up by its own dimension resource; the
                // animation changes only where it is drawn, not its place in the layout.
                fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
                fabRate.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
                fabHelp.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

                fabMenu.setImageDrawable(mLottieDrawableMenu);
            } else {
                isFABOpen = false;
                // Translation 0 returns each button to its layout position behind the menu button.
                fabShare.animate().translationY(0);
                fabRate.animate().translationY(0);
                fabHelp.animate().translationY(0);

                fabMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));
            }
        });

        fabShare.setOnClickListener(v -> {

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			// Puts a promotional message before the store link in the shared text.
			sharingIntent.putExtra(Intent.EXTRA_TEXT,"Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends\n\n\n " +
					"https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
        });

        fabRate.setOnClickListener(v -> {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.quamevex.englishstatus"));
			// Same store link as the prompt's rate button, sent through openStore so a missing
			// handler only shows a Toast.
			openStore(this, intent);
        });

		fabHelp .setOnClickListener(v -> {
			// A new fragment is shown on each tap; the tag names it in the fragment manager.
			DialogFragment dialogFragment = new MyDialogFragment();
			dialogFragment.show(getSupportFragmentManager(), "MyDialogFragmentTag");
		});


    }

    /**
     * Static and nested, so the fragment manager can recreate it after a configuration change
     * through its no-argument constructor.
     */
    public static class MyDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle("How To Use");
			// LinkMovementMethod makes the anchor in the HTML below respond to taps; without it
			// the link text would not open anything.
			TextView textView = new TextView(this.getContext());
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(Html.fromHtml( "<br><p>&nbsp;&nbsp;&nbsp;" +
					"<a href='http://policy-site.example/2017/02/privacy-policy.html'>Privacy Policy</a>" +
					"</p>"));
			builder.setMessage("** Choose a category\n" +
					"** Click on the message you want to send\n" +
					"** Choose the app from the dialog through which you want to send the message\n\n" +
					"For Facebook:\n" +
					"** Choose a category\n" +
					"** Click on the message you want to send\n" +
					"** Click on Copy To Clipboard\n" +
					"** Click on the message again and select facebook as the option\n" +
					"** LongPress to paste the message on your facebook wall and share it");
			// The listener is empty because an AlertDialog button dismisses the dialog on its own.
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			// The link view is placed under the instructions text set with setMessage.
			builder.setView(textView);
			return builder.create();
		}
	}

}
