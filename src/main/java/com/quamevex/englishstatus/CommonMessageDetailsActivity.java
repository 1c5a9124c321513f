/*
 * Shows one message passed in the "msg" extra. It offers two actions on that text: sending it to
 * another app chosen from the system chooser, or copying it to the clipboard with a toast. The
 * options menu opens AddMessageActivity, and the up arrow finishes the screen.
 */
package com.quamevex.englishstatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the message passed as the "msg" extra, with buttons to share it through the system chooser
 * or copy it to the clipboard.
 */
public class CommonMessageDetailsActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		LinearLayout details = findViewById(R.id.message_details_layout);
		details.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));

		// Declared final so both click lambdas capture the same text that the TextView shows.
		final String msg = getIntent().getStringExtra("msg");
		((TextView) findViewById(R.id.messageText)).setText(msg);

		findViewById(R.id.shareButton).setOnClickListener(v -> {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT, msg);
			share.setType("text/plain");
			// Wrapping the intent in a chooser makes the system ask which app to use every time.
			startActivity(Intent.createChooser(share, "Choose the app"));
		});

		findViewById(R.id.copyButton).setOnClickListener(v -> {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip is plain text under the label "Copied Text" and replaces whatever the
			// clipboard held.
			clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", msg));
			Toast.makeText(this, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Returning true marks the item handled, so the superclass is not consulted.
			case R.id.action_add:
				startActivity(new Intent(getApplicationContext(), AddMessageActivity.class));
				return true;
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
