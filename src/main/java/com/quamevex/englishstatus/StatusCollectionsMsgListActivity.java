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

	ListView listView;
	List<String> results = new ArrayList<String>();
	private ArrayAdapter arrayAdapter;
	Cursor c = null;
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

		// The launching intent must carry a "Title" string extra, because trim is called on it
		// directly. Without it this line throws and the screen never opens.
		setTitle(getIntent().getStringExtra("Title").trim());
		loadFloatingButtons();

		// "Position" picks the category table read in getDataFromDB. Values 0 to 27 each map to
		// one table, and any other value leaves the list empty.
		final int position = getIntent().getExtras().getInt("Position");
		// Copying and querying the database run on this separate thread, which fills results and
		// then binds the list to the adapter built below.
		Thread t = new Thread() {

			public void run() {
				getDataFromDB(position);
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
				Intent k = new Intent(getApplicationContext(),
						CommonMessageDetailsActivity.class);
				// The clicked row index is used directly on results. The adapter must therefore
				// show results in the same order and without filtering.
				k.putExtra("msg", results.get(position));
				startActivity(k);

			}
		});

		// Kept in a field so that onResume, onPause and onDestroy can pass the lifecycle on to the
		// ad.
		adView = findViewById(R.id.adView);
		// Requests from the device whose id is stored in mi_max_device_id are marked as test
		// requests.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getString(R.string.mi_max_device_id)).build();
		adView.loadAd(adRequest);
	}

	/**
	 * Runs on the worker thread from onCreate. It appends every MESSAGE value of the chosen table
	 * to results, then shuffles them.
	 */
	private void getDataFromDB(int position) {

		StatusCollectionsDBHelper daffodil = new StatusCollectionsDBHelper(this);

		try {
			// An IOException from creating the database is turned into an Error. That Error ends
			// the worker thread, so nothing is added to results.
			daffodil.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");

		}
		try {
			daffodil.openDataBase();
		} catch (SQLException sqle) {
			// An SQLException from opening is passed on unchanged.
			throw sqle;

		}

		// Positions 0 to 27 follow the table names in alphabetical order, from AMAZING to WOMENS.
		// Each case reads only the MESSAGE column. The local string names in the cases do not
		// follow the table names.
		switch (position) {

		case 0:

			c = daffodil.query_amazing("AMAZING", null, null, null, null,
					null, null);
			String amazingMessage = null;
			// moveToFirst returns false on an empty cursor, so the do-while never reads a row that
			// does not exist. A null cursor and an empty table both leave results unchanged.
			if (c != null && c.moveToFirst()) {
				do {
					amazingMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(amazingMessage);

				} while (c.moveToNext());
			}
			break;

		case 1:

			c = daffodil.query_angry("ANGRY", null, null, null, null, null,
					null);
			String sadMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					sadMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(sadMessage);

				} while (c.moveToNext());
			}
			break;

		case 2:

			c = daffodil.query_anniversary("ANNIVERSARY", null, null, null,
					null, null, null);
			String best_messageMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					best_messageMessage = c.getString(c
							.getColumnIndex("MESSAGE"));
					results.add(best_messageMessage);

				} while (c.moveToNext());
			}
			break;

		case 3:

			c = daffodil.query_annoying("ANNOYING", null, null, null, null,
					null, null);
			String funnyMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					funnyMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(funnyMessage);

				} while (c.moveToNext());
			}
			break;

		case 4:

			c = daffodil.query_attitude("ATTITUDE", null, null, null, null,
					null, null);
			String cuteMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					cuteMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(cuteMessage);

				} while (c.moveToNext());
			}
			break;

		case 5:

			c = daffodil.query_birthday("BIRTHDAY", null, null, null, null,
					null, null);
			String stupidMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					stupidMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(stupidMessage);

				} while (c.moveToNext());
			}
			break;

		case 6:

			c = daffodil.query_breakup("BREAK_UP", null, null, null, null,
					null, null);
			String nineties_pop = null;
			if (c != null && c.moveToFirst()) {
				do {
					nineties_pop = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(nineties_pop);

				} while (c.moveToNext());
			}
			break;

		case 7:

			c = daffodil.query_brokenheart("BROKEN_HEART", null, null, null,
					null, null, null);
			String naughtyMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					naughtyMessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(naughtyMessage);

				} while (c.moveToNext());
			}
			break;

		case 8:

			c = daffodil.query_clever("CLEVER", null, null, null, null, null,
					null);
			String friendship_messageMessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					friendship_messageMessage = c.getString(c
							.getColumnIndex("MESSAGE"));
					results.add(friendship_messageMessage);

				} while (c.moveToNext());
			}
			break;

		case 9:

			c = daffodil.query_crazy("CRAZY", null, null, null, null, null,
					null);
			String temper_status = null;
			if (c != null && c.moveToFirst()) {
				do {
					temper_status = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(temper_status);

				} while (c.moveToNext());
			}
			break;

		case 10:

			c = daffodil.query_creative("CREATIVE", null, null, null, null,
					null, null);
			String funny_status = null;
			if (c != null && c.moveToFirst()) {
				do {
					funny_status = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(funny_status);

				} while (c.moveToNext());
			}
			break;

		case 11:

			c = daffodil.query_crush("CRUSH", null, null, null, null, null,
					null);
			String angry_status = null;
			if (c != null && c.moveToFirst()) {
				do {
					angry_status = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(angry_status);

				} while (c.moveToNext());
			}
			break;

		case 12:

			c = daffodil.query_cute("CUTE", null, null, null, null, null, null);
			String male_status = null;
			if (c != null && c.moveToFirst()) {
				do {
					male_status = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(male_status);

				} while (c.moveToNext());
			}
			break;

		case 13:

			c = daffodil
					.query_daring("DARING", null, null, null, null, null, null);
			String sad_status = null;
			if (c != null && c.moveToFirst()) {
				do {
					sad_status = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(sad_status);

				} while (c.moveToNext());
			}
			break;

		case 14:

			c = daffodil
					.query_dirty("DIRTY", null, null, null, null, null, null);
			String messages = null;
			if (c != null && c.moveToFirst()) {
				do {
					messages = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(messages);

				} while (c.moveToNext());
			}
			break;

		case 15:

			c = daffodil.query_emotional("EMOTIONAL", null, null, null, null,
					null, null);
			String lovemessage = null;
			if (c != null && c.moveToFirst()) {
				do {
					lovemessage = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(lovemessage);

				} while (c.moveToNext());
			}
			break;

		case 16:

			c = daffodil
					.query_flirt("FLIRT", null, null, null, null, null, null);
			String missu = null;
			if (c != null && c.moveToFirst()) {
				do {
					missu = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(missu);

				} while (c.moveToNext());
			}
			break;

		case 17:

			c = daffodil.query_friendship("FRIENDSHIP", null, null, null, null,
					null, null);
			String friendly = null;
			if (c != null && c.moveToFirst()) {
				do {
					friendly = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(friendly);

				} while (c.moveToNext());
			}
			break;

		case 18:

			c = daffodil.query_kiss("KISS", null, null, null, null, null, null);
			String attitude = null;
			if (c != null && c.moveToFirst()) {
				do {
					attitude = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(attitude);

				} while (c.moveToNext());
			}
			break;

		case 19:

			c = daffodil
					.query_love("LOVE", null, null, null, null, null, null);
			String attracted = null;
			if (c != null && c.moveToFirst()) {
				do {
					attracted = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(attracted);

				} while (c.moveToNext());
			}
			break;

		case 20:

			c = daffodil
					.query_mens("MENS", null, null, null, null, null, null);
			String boys = null;
			if (c != null && c.moveToFirst()) {
				do {
					boys = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(boys);

				} while (c.moveToNext());
			}
			break;

		case 21:

			c = daffodil.query_missingyou("MISSING_YOU", null, null, null,
					null, null, null);
			String deep = null;
			if (c != null && c.moveToFirst()) {
				do {
					deep = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(deep);

				} while (c.moveToNext());
			}
			break;

		case 22:

			c = daffodil.query_naughty("NAUGHTY", null, null, null, null, null,
					null);
			String heart = null;
			if (c != null && c.moveToFirst()) {
				do {
					heart = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(heart);

				} while (c.moveToNext());
			}
			break;

		case 23:

			c = daffodil.query_relationship("RELATIONSHIP", null, null, null,
					null, null, null);
			String cheater = null;
			if (c != null && c.moveToFirst()) {
				do {
					cheater = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(cheater);

				} while (c.moveToNext());
			}
			break;

		case 24:

			c = daffodil.query_romantic("ROMANTIC", null, null, null, null,
					null, null);
			String ex = null;
			if (c != null && c.moveToFirst()) {
				do {
					ex = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(ex);

				} while (c.moveToNext());
			}
			break;

		case 25:

			c = daffodil.query_sad("SAD", null, null, null, null, null, null);
			String usefull = null;
			if (c != null && c.moveToFirst()) {
				do {
					usefull = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(usefull);

				} while (c.moveToNext());
			}
			break;

		case 26:

			c = daffodil
					.query_wise("WISE", null, null, null, null, null, null);
			String smile = null;
			if (c != null && c.moveToFirst()) {
				do {
					smile = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(smile);

				} while (c.moveToNext());
			}
			break;

		case 27:

			c = daffodil.query_womens("WOMENS", null, null, null, null, null,
					null);
			String god = null;
			if (c != null && c.moveToFirst()) {
				do {
					god = c.getString(c.getColumnIndex("MESSAGE"));
					results.add(god);

				} while (c.moveToNext());
			}
			break;

		}

		// The helper is closed only after every row has been copied into results, so the list
		// holds plain strings with no tie to the cursor.
		if (c != null) c.close();
		daffodil.close();
		// Shuffling after the load gives the same messages in a new order each time the screen
		// opens. Clicks read from the shuffled list, so the tapped row and the opened message stay
		// the same.
		Collections.shuffle(results);
	}

	/**
	 * Sends the app's store link as plain text through the system share chooser.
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
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:

			finish();
			// Passing 0 and 0 right after finish turns off the exit transition. onBackPressed does
			// the same, so both ways out look alike.
			overridePendingTransition(0, 0);
			return true;

		case R.id.action_add:

			startActivity(new Intent(getApplicationContext(),
					AddMessageActivity.class));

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

	AdView adView;

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause and destroyed before super.onDestroy. It is
		// resumed only after super.onResume.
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
	 * Builds the expanding button menu. The main button shows or hides the share, rate and help
	 * buttons above it.
	 */
	private void loadFloatingButtons() {

		FloatingActionButton addBtn = findViewById(R.id.fab);
		FloatingActionButton shareBtn = findViewById(R.id.fab_share);
		FloatingActionButton rateBtn = findViewById(R.id.fab_rate);
		FloatingActionButton helpBtn = findViewById(R.id.fab_help);

		LottieDrawable shareAnimation = new LottieDrawable();
		// Compositions load asynchronously. Each drawable stays blank until its listener sets the
		// composition and starts an endless loop. The drawables are attached to the buttons below
		// before loading finishes.
		LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation)
				.addListener(composition -> {
					shareAnimation.setComposition(composition);
					shareAnimation.setRepeatCount(LottieDrawable.INFINITE);
					shareAnimation.playAnimation();
				});

		LottieDrawable addButtonAnimation = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2)
				.addListener(composition -> {
					addButtonAnimation.setComposition(composition);
					addButtonAnimation.setRepeatCount(LottieDrawable.INFINITE);
					addButtonAnimation.playAnimation();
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
		addBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_baseline_more_vert_24));
		// isFABOpen holds the menu state. Opening lifts the three buttons by standard_55,
		// standard_105 and standard_155, one above the other, and closing sets each offset back to
		// 0.
		addBtn.setOnClickListener(view -> {
			if (!isFABOpen) {
				isFABOpen = true;
				shareBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_55));
				rateBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_105));
				helpBtn.animate().translationY(
						-getResources().getDimension(R.dimen.standard_155));
				// While the menu is open, the main button shows the looping animation. When it
				// closes, the static icon comes back.
				addBtn.setImageDrawable(addButtonAnimation);
			} else {
				isFABOpen = false;
				shareBtn.animate().translationY(0);
				rateBtn.animate().translationY(0);
				helpBtn.animate().translationY(0);
				addBtn.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_baseline_more_vert_24));
			}
		});

		shareBtn.setOnClickListener(view -> {
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			// The body is the promotional text, three line breaks, and then the store link.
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

		helpBtn.setOnClickListener(view -> {
			// The help button opens MainListActivity's MyDialogFragment, not the nested class
			// declared at the end of this file.
			DialogFragment dialogFragment = new MainListActivity.MyDialogFragment();
			dialogFragment.show(getSupportFragmentManager(),
					"MyDialogFragmentTag");

		});

	}

	/**
	 * Dialog that lists the steps for sending a message. Its only button is OK.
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
			// The listener is empty because AlertDialog already dismisses itself when a button is
			// pressed.
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return builder.create();
		}
	}


}
