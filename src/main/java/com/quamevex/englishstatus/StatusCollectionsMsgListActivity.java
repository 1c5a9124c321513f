/*
 * Shows a shuffled list of messages from one category of a bundled SQLite database and opens a
 * detail screen when a message is tapped. onCreate reads the "Title" and "Position" extras and
 * starts a worker thread. The thread runs getDataFromDB, which uses StatusCollectionsDBHelper to
 * fill results from the table chosen by position, then posts the adapter binding back to the UI
 * thread. loadFloatingButtons wires a menu button that slides share, rate and help buttons in and
 * out. The banner ad's resume, pause and destroy calls follow the activity lifecycle.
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

public class StatusCollectionsMsgListActivity extends AppCompatActivity {

	/**
	 * Assigned in onCreate after the worker thread starts. This is still in time, because the
	 * posted binding runs on the main thread only after onCreate returns.
	 */
	ListView listView;
	/**
	 * Filled by the worker thread and shuffled once loading ends. The click listener indexes into
	 * it, so a tapped row's position picks the message at that index.
	 */
	List<String> results = new ArrayList<String>();
	/**
	 * Holds the adapter built over results; the worker thread's posted runnable attaches it to
	 * listView once loading has finished.
	 */
	private ArrayAdapter arrayAdapter;
	/**
	 * Cursor from the single query getDataFromDB runs; it stays null when position matches no
	 * case, which lets the final close be skipped.
	 */
	Cursor c = null;
	/**
	 * Tracks whether the three secondary buttons are slid out; each tap on the menu button flips
	 * it and chooses expand or collapse.
	 */
	private boolean isFABOpen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.msg_list);
		((LinearLayout) findViewById(R.id.msg_list_layout)).setBackgroundColor(
				Color.parseColor(getResources().getString(
						R.string.blue_dark_background)));
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(getResources()
								.getString(
										R.string.action_bar_header_background))));

		// The "Title" extra must be present: getStringExtra returns null for a missing key, and
		// trim() would then throw.
		setTitle(getIntent().getStringExtra("Title").trim());
		loadFloatingButtons();

		// Bundle.getInt returns 0 for a missing "Position" key, so an intent without it loads case
		// 0, the AMAZING table.
		final int position = getIntent().getExtras().getInt("Position");
		// Copying and querying the database run on this separate thread, which fills results and
		// then binds the list to the adapter built below.
		Thread t = new Thread() {

			public void run() {
				getDataFromDB(position);
				// runOnUiThread is needed because views may only be touched on the main thread;
				// setting the adapter there lets the list show the rows now in results.
				runOnUiThread(() -> listView.setAdapter(arrayAdapter));
			}

		};
		t.start();

		listView = findViewById(R.id.listView);
		StatusCollectionsMsgListAdapter adapter = new StatusCollectionsMsgListAdapter(this,
				android.R.layout.simple_list_item_1, results);

		arrayAdapter = adapter;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(),
						CommonMessageDetailsActivity.class);
				// The row position indexes the shuffled list, so the detail screen receives
				// exactly the text shown in the tapped row.
				intent.putExtra("msg", results.get(position));
				startActivity(intent);

			}
		});

		adView = findViewById(R.id.adView);
		// The request registers the device id from R.string.mi_max_device_id as a test device, so
		// that device gets test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getString(R.string.mi_max_device_id)).build();
		adView.loadAd(adRequest);
	}

	/**
	 * Runs on the worker thread. It prepares and opens the database, appends every MESSAGE value
	 * of one table to results, closes the cursor and helper, and then shuffles. A position outside
	 * 0 to 27 matches no case, leaves results empty and shows a blank list.
	 */
	private void getDataFromDB(int position) {

		StatusCollectionsDBHelper dbHelper = new StatusCollectionsDBHelper(this);

		try {
			// createDataBase has to succeed before openDataBase is tried. An IOException becomes
			// an Error that escapes run() on the worker thread, so no list binding is ever posted.
			dbHelper.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");

		}
		try {
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			// The SQLException is rethrown unchanged, so an open failure also ends the worker
			// thread before any query runs.
			throw sqle;

		}

		// Positions 0 to 27 follow the table names in alphabetical order, from AMAZING to WOMENS.
		// Each case reads only the MESSAGE column.
		switch (position) {

		case 0:

			c = dbHelper.query_amazing("AMAZING", null, null, null, null,
					null, null);
			// moveToFirst returns false for an empty table, so the do-while adds nothing rather
			// than reading a row that doesn't exist. Every case below repeats this pattern.
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 1:

			c = dbHelper.query_angry("ANGRY", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 2:

			c = dbHelper.query_anniversary("ANNIVERSARY", null, null, null,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 3:

			c = dbHelper.query_annoying("ANNOYING", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 4:

			c = dbHelper.query_attitude("ATTITUDE", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 5:

			c = dbHelper.query_birthday("BIRTHDAY", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 6:

			c = dbHelper.query_breakup("BREAK_UP", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 7:

			c = dbHelper.query_brokenheart("BROKEN_HEART", null, null, null,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 8:

			c = dbHelper.query_clever("CLEVER", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 9:

			c = dbHelper.query_crazy("CRAZY", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 10:

			c = dbHelper.query_creative("CREATIVE", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 11:

			c = dbHelper.query_crush("CRUSH", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 12:

			c = dbHelper.query_cute("CUTE", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 13:

			c = dbHelper
					.query_daring("DARING", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 14:

			c = dbHelper
					.query_dirty("DIRTY", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 15:

			c = dbHelper.query_emotional("EMOTIONAL", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 16:

			c = dbHelper
					.query_flirt("FLIRT", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 17:

			c = dbHelper.query_friendship("FRIENDSHIP", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 18:

			c = dbHelper.query_kiss("KISS", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 19:

			c = dbHelper
					.query_love("LOVE", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 20:

			c = dbHelper
					.query_mens("MENS", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 21:

			c = dbHelper.query_missingyou("MISSING_YOU", null, null, null,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 22:

			c = dbHelper.query_naughty("NAUGHTY", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 23:

			c = dbHelper.query_relationship("RELATIONSHIP", null, null, null,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 24:

			c = dbHelper.query_romantic("ROMANTIC", null, null, null, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 25:

			c = dbHelper.query_sad("SAD", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 26:

			c = dbHelper
					.query_wise("WISE", null, null, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		case 27:

			c = dbHelper.query_womens("WOMENS", null, null, null, null, null,
					null);
			if (c != null && c.moveToFirst()) {
				do {
					results.add(c.getString(c.getColumnIndex("MESSAGE")));

				} while (c.moveToNext());
			}
			break;

		}

		// Only the one cursor opened by the matched case needs closing. The helper is closed
		// afterwards, so the cursor is never left over a closed database.
		if (c != null) c.close();
		dbHelper.close();
		// Shuffling after the load makes each opening of a category show its messages in a new
		// order, for example three rows A, B, C might appear as C, A, B.
		Collections.shuffle(results);
	}

	/**
	 * Builds an ACTION_SEND intent with the store link as plain text and starts it directly,
	 * without wrapping it in a chooser.
	 */
	public void share() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);

		String shareBody = "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus";

		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.main, whose action_add item is handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow enabled in onCreate finishes this screen, and overridePendingTransition(0,
		// 0) removes the exit animation to match onBackPressed.
		case android.R.id.home:

			finish();
			overridePendingTransition(0, 0);
			return true;

		case R.id.action_add:

			// action_add opens AddMessageActivity and leaves this list in the back stack.
			startActivity(new Intent(getApplicationContext(),
					AddMessageActivity.class));

			return true;
		default:
			// Ids not handled here go to the superclass, which returns its own result.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the finishing transition uses no animation.
		overridePendingTransition(0, 0);
	}

	/**
	 * Stays null until onCreate assigns it, which is why each lifecycle method checks it before
	 * use.
	 */
	AdView adView;

	@Override
	public void onResume() {
		// The ad resumes after the superclass, while pause and destroy below run before the
		// superclass, mirroring the activity's own setup and teardown order.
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
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Each LottieDrawable is created empty and attached to its button at once. The composition
	 * loads asynchronously from a raw resource, and its listener then sets it, loops it forever
	 * and starts playback, so the icons appear once loading completes.
	 */
	private void loadFloatingButtons() {

		FloatingActionButton menuFab = findViewById(R.id.fab);
		FloatingActionButton shareBtn = findViewById(R.id.fab_share);
		FloatingActionButton rateBtn = findViewById(R.id.fab_rate);
		FloatingActionButton helpBtn = findViewById(R.id.fab_help);

		LottieDrawable shareAnimation = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation)
				.addListener(composition -> {
					shareAnimation.setComposition(composition);
					shareAnimation.setRepeatCount(LottieDrawable.INFINITE);
					shareAnimation.playAnimation();
				});

		// This animation is shown only while the menu is open; the static more-vert icon replaces
		// it on collapse.
		LottieDrawable menuAnimation = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2)
				.addListener(composition -> {
					menuAnimation.setComposition(composition);
					menuAnimation.setRepeatCount(LottieDrawable.INFINITE);
					menuAnimation.playAnimation();
				});

		LottieDrawable rateAnimation = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.ratting)
				.addListener(composition -> {
					rateAnimation.setComposition(composition);
					rateAnimation.setRepeatCount(LottieDrawable.INFINITE);
					rateAnimation.playAnimation();
				});

		LottieDrawable helpAnimation = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark)
				.addListener(composition -> {
					helpAnimation.setComposition(composition);
					helpAnimation.setRepeatCount(LottieDrawable.INFINITE);
					helpAnimation.playAnimation();
				});

		shareBtn.setImageDrawable(shareAnimation);
		rateBtn.setImageDrawable(rateAnimation);
		helpBtn.setImageDrawable(helpAnimation);
		menuFab.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_baseline_more_vert_24));
		// Opening moves share, rate and help up by three increasingly large dimensions so they
		// stack above the menu button without overlapping. Closing animates all three back to
		// translation 0 and restores the static icon.
		menuFab.setOnClickListener(view -> {
			if (!isFABOpen) {
				isFABOpen = true;
				shareBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_55));
				rateBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_105));
				helpBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_155));
				menuFab.setImageDrawable(menuAnimation);
			} else {
				isFABOpen = false;
				shareBtn.animate().translationY(0);
				rateBtn.animate().translationY(0);
				helpBtn.animate().translationY(0);
				menuFab.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_baseline_more_vert_24));
			}
		});

		// Unlike share(), this sends a promotional sentence, blank lines and a store link with an
		// hl parameter, in one plain-text message.
		shareBtn.setOnClickListener(view -> {
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			String shareBody = "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends"
					+ "\n\n\n " + "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
		});

		rateBtn.setOnClickListener(view -> {
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			// The market scheme hands the link to a store app on the device. If no app handles it,
			// a Toast asks for the store.
			mIntent.setData(Uri.parse("market://details?id=com.quamevex.englishstatus"));
			MainListActivity.openStore(this, mIntent);

		});

		// Shows MainListActivity.MyDialogFragment, not the nested class below, under a fixed tag
		// in this activity's support fragment manager.
		helpBtn.setOnClickListener(view -> {
			DialogFragment dialogFragment = new MainListActivity.MyDialogFragment();
			dialogFragment.show(getSupportFragmentManager(),
					"MyDialogFragmentTag");

		});

	}

	/**
	 * Static so the framework can re-create it through its no-argument constructor. It builds an
	 * AlertDialog with usage steps, and the empty OK listener relies on AlertDialog's default
	 * dismissal when a button is tapped.
	 */
	public static class MyDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("How To Use");
			builder.setMessage("** Choose a category\n"
					+ "** Click on the message you want to send\n"
					+ "** Choose the app from the dialog through which you want to send the message\n\n"
					+ "For Facebook:\n"
					+ "** Choose a category\n"
					+ "** Click on the message you want to send\n"
					+ "** Click on Copy To Clipboard\n"
					+ "** Click on the message again and select facebook as the option\n"
					+ "** LongPress to paste the message on your facebook wall and share it");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return builder.create();
		}
	}


}
