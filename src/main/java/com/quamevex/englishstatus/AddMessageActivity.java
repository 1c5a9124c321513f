/*
 * Lets the user type a message and saves it as one row of MyMessages through DatabaseHelper. The
 * save button checks the text, inserts it, closes the database and finishes. The up arrow finishes
 * without saving.
 */
package com.quamevex.englishstatus;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user type a message of their own and saves it into the MyMessages table.
 */
public class AddMessageActivity extends AppCompatActivity {

	EditText messageText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_message);
		LinearLayout addMessage = findViewById(R.id.add_message_layout);
		// Color.parseColor throws if the resource string is not a valid colour, so the string
		// resources must hold colour strings.
		addMessage.setBackgroundColor(Color.parseColor(getResources().getString(R.string.blue_dark_background)));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
		this.setTitle("Add Message");

		messageText = findViewById(R.id.messageText);
		Button saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(v -> {
			String text = messageText.getText().toString();
			// The check uses the trimmed text but the saved text is untrimmed. For example, "   "
			// is rejected, while "  hi  " is stored with its spaces.
			if (text.trim().length() == 0) {
				Toast.makeText(this, "Please type a message", Toast.LENGTH_LONG).show();
				return;
			}
			// A new helper is opened on each save and closed right after the insert. The table is
			// made by the helper's onCreate, so it exists before the insert runs.
			SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("message", text);
			db.insert("MyMessages", null, values);
			db.close();
			Toast.makeText(this, "Message Saved", Toast.LENGTH_LONG).show();
			// The screen closes only after a successful save path. An empty message keeps it open
			// for another try.
			finish();
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow just finishes, returning to whichever screen opened this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
