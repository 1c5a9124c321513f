/*
 * Shows the user's saved messages as a list, read from the database that newDatabaseHelper opens,
 * with a floating menu for sharing, rating and help, and a banner ad at the bottom. onCreate sets
 * up the views and buttons and fills the shared results list. onResume then clears and refills
 * that list and installs a new adapter, so rows saved in AddMessageActivity or deleted through the
 * adapter show up on return. The adapter holds the same results list that item clicks read, so a
 * deletion in a row keeps click positions in line with the rows shown. The ad view is resumed,
 * paused and destroyed along with the activity.
 */
package com.quamevex.englishstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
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

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyMessagesMsgListActivity extends AppCompatActivity  {

	ListView listView;
	private ArrayAdapter arrayAdapter;
	AdView adView ;
	/**
	 * Message texts in cursor order. The adapter from newAdapter wraps this same list, so removals
	 * it makes are seen here too.
	 */
	List<String>results = new ArrayList<String>();
	/**
	 * Cursor of the latest query, closed as soon as its rows are copied into results.
	 */
	Cursor c = null;
	/**
	 * The Position MainListActivity sends for this screen. FavoriteMsgListActivity sets its own,
	 * with its own helper and adapter below.
	 */
	int listPosition = 1;

	/**
	 * onCreate and onResume get their helper and adapter only through these two methods, so a
	 * subclass that overrides them changes which table is read and how rows are drawn.
	 */
	DatabaseHelper newDatabaseHelper() {
		return new DatabaseHelper(this);
	}

	ArrayAdapter newAdapter() {
		return new MyMessagesMsgListAdapter(this, android.R.layout.simple_list_item_1, results);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_list);
		LinearLayout my_messages  = findViewById(R.id.msg_list_layout);
        my_messages.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));


		// The Up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes this
		// screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
		this.setTitle("My Messages");
		loadFloatingButtons();
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and this line would throw. Only listPosition loads rows; any other value leaves the
		// list empty.
		int pos = getIntent().getExtras().getInt("Position");
		DatabaseHelper databaseHelper = newDatabaseHelper();
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{
			// A failure to create the database is turned into an Error, which nothing here
			// catches, so the screen cannot open without the database.
			databaseHelper.createDataBase(sqLiteDatabase);
		}catch (IOException io){
			throw new Error("Unable to create database");
		}
		try{
			databaseHelper.openDataBase();
		}catch (SQLException e){
			throw e;
		}
		if ( pos == listPosition){

			// The helper's query gets only its tableName, with every other argument null. Each
			// row's message column is appended to results, so the table must have a column named
			// message.
			c = databaseHelper.query(databaseHelper.tableName,null,null,null,null,null,null);
			String message_text = null;
			// moveToFirst returns false on an empty result, so an empty table leaves results empty
			// and the list shows no rows.
			if (c!=null && c.moveToFirst())
			{
				do
				{
					message_text = c.getString(c.getColumnIndex("message"));
					results.add(message_text);
				}
				while (c.moveToNext());

			}
			if (c != null) c.close();

		}



		listView = findViewById(R.id.listView);
		// This first adapter is replaced in onResume, which always runs after onCreate.
		arrayAdapter = newAdapter();
		listView.setAdapter(arrayAdapter);


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes results directly. This works because the adapter shows results
				// in the same order and removes deleted entries from that same list.
				Intent intent = new Intent(getApplicationContext(), CommonMessageDetailsActivity.class);
				intent.putExtra("msg",results.get(position));
				startActivity(intent);

			}
		});

		adView = findViewById(R.id.adView);
		// The test device id comes from a string resource; the request is otherwise a default one.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.mi_max_device_id)).build();
		adView.loadAd(adRequest);

	}

	/**
	 * Sends only the app's store link as plain text through the system share sheet.
	 */
	public void share() {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus");
		share.setType("text/plain");
		startActivity(share);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				// The new message is picked up when this screen resumes and reloads its rows.
				Intent myIntent = new Intent(getApplicationContext(),AddMessageActivity.class);
				startActivity(myIntent);

				return true;
			case android.R.id.home:
				finish();
				// Passing 0 for both animations turns off the exit transition; onBackPressed does
				// the same, so both ways out look alike.
				overridePendingTransition(0,0);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0,0);
	}
	/**
	 * Runs after onCreate and again on every return to this screen, so it repeats the whole load.
	 */
	public void onResume(){
		super.onResume();
        // onCreate has already filled results before this first runs. Without the clear, a table
        // of 3 messages would list 6 after launch and 3 more on each return.
        results.clear();
		// Reads the same launch intent as onCreate, so the same listPosition rule applies and the
		// extras must be present.
		int pos = getIntent().getExtras().getInt("Position");
		DatabaseHelper databaseHelper = newDatabaseHelper();
		SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{
			databaseHelper.createDataBase(sqLiteDatabase);
		}catch (IOException io){
			throw new Error("Unable to create database");
		}
		try{
			databaseHelper.openDataBase();
		}catch (SQLException e){
			throw e;
		}
		if ( pos == listPosition){

			c = databaseHelper.query(databaseHelper.tableName,null,null,null,null,null,null);
			String message_text = null;
			if (c!=null && c.moveToFirst())
			{
				do
				{
					message_text = c.getString(c.getColumnIndex("message"));
					results.add(message_text);
				}
				while (c.moveToNext());

			}
			if (c != null) c.close();

		}



		listView = findViewById(R.id.listView);
		// A fresh adapter over results is installed on each resume, so rows added elsewhere are
		// drawn.
		arrayAdapter = newAdapter();
		listView.setAdapter(arrayAdapter);
         // Resumes the ad that onPause paused.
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
	 * True while the three secondary buttons are slid out. Only the main button's click listener
	 * reads and flips it.
	 */
	private boolean isFABOpen=false;

	private void loadFloatingButtons() {
		final FloatingActionButton rateFab;
		final FloatingActionButton helpFab;
		final FloatingActionButton shareFab;
		final FloatingActionButton fab;

		fab = findViewById(R.id.fab);
		shareFab = findViewById(R.id.fab_share);
		rateFab = findViewById(R.id.fab_rate);
		helpFab = findViewById(R.id.fab_help);

		final LottieDrawable shareDrawable = new LottieDrawable();
		// Compositions load asynchronously. The drawable is attached to its button below while
		// still empty, and it starts playing once onResult fills it. LottieDrawable.INFINITE
		// loops forever.
		LottieCompositionFactory.fromRawRes(this, R.raw.share_icon_animation).addListener(new LottieListener<LottieComposition>() {
			@Override
			public void onResult(LottieComposition result) {
				shareDrawable.setComposition(result);
				shareDrawable.setRepeatCount(LottieDrawable.INFINITE);
				shareDrawable.playAnimation();
			}
		});


		// Shown on the main button only while the menu is open; the closed state uses a static
		// vector icon.
		final LottieDrawable mdrawableMenu = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.menu_loading2).addListener(new LottieListener<LottieComposition>() {
			@Override
			public void onResult(LottieComposition result) {
				mdrawableMenu.setComposition(result);
				mdrawableMenu.setRepeatCount(LottieDrawable.INFINITE);
				mdrawableMenu.playAnimation();
			}
		});




		final LottieDrawable rateDrawable = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.ratting).addListener(new LottieListener<LottieComposition>() {
			@Override
			public void onResult(LottieComposition result) {
				rateDrawable.setComposition(result);
				rateDrawable.setRepeatCount(LottieDrawable.INFINITE);
				rateDrawable.playAnimation();
			}
		});

		final LottieDrawable mdrawableHelp = new LottieDrawable();
		LottieCompositionFactory.fromRawRes(this, R.raw.help_question_mark).addListener(new LottieListener<LottieComposition>() {
			@Override
			public void onResult(LottieComposition result) {
				mdrawableHelp.setComposition(result);
				mdrawableHelp.setRepeatCount(LottieDrawable.INFINITE);
				mdrawableHelp.playAnimation();
			}

		});




		shareFab.setImageDrawable(shareDrawable);
		rateFab.setImageDrawable(rateDrawable);
		helpFab.setImageDrawable(mdrawableHelp);
		fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));



		// Opening slides share, rate and help up by standard_55, standard_105 and standard_155,
		// which stacks them above the main button in that order. Closing animates each back to a
		// translationY of 0.
		fab.setOnClickListener(v -> {

			if(!isFABOpen){
				isFABOpen=true;
				shareFab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
				rateFab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
				helpFab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

				fab.setImageDrawable(mdrawableMenu);
			}else{
				isFABOpen=false;
				shareFab.animate().translationY(0);
				rateFab.animate().translationY(0);
				helpFab.animate().translationY(0);

				fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_more_vert_24));


			}

		});

		// Shares a promotional text followed by the store link, unlike share(), which sends the
		// link alone.
		shareFab.setOnClickListener(v -> {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT, "Download Huge collection of Love, Romantic Messages, Jokes, Status, Quotes, you can share with your WhatsApp & Facebook friends\n\n\n " +
					"" + "https://play.google.com/store/apps/details?id=com.quamevex.englishstatus&hl=en");
			share.setType("text/plain");
			startActivity(share);
		});


		rateFab.setOnClickListener(view -> {
			// Needs an app that handles market: URIs. Without one, a Toast asks for the store.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quamevex.englishstatus"));
			MainListActivity.openStore(this, intent);
		});


		helpFab.setOnClickListener(view -> {
			// Shows MainListActivity's dialog fragment, not the nested class below.
			new MainListActivity.MyDialogFragment().show(getSupportFragmentManager(), "MyDialogFragmentTag");

		});
	}


	/**
	 * Builds a How To Use alert with a single OK button.
	 */
	public static class MyDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("How To Use");
			builder.setMessage("** Choose a category\n** Click on the message you want to send\n** Choose the app from the dialog through which you want to send the message\n\n" +
					"For Facebook:\n**" + " Choose a category\n** Click on the message you want to send\n** Click on Copy To Clipboard\n** Click on the message again and select facebook as the option\n"+
					"** LongPress to paste the message on your facebook wall and share it");

			// The listener can stay empty because an AlertDialog button dismisses the dialog by
			// itself.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			return builder.create();
		}
	}
}
