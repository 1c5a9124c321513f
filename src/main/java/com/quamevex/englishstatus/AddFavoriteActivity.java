/*
 * Has no screen of its own. It reads the "Message" extra, inserts it as one row into FavMessages
 * through DatabaseHelperFavorite, shows a toast and finishes.
 */
package com.quamevex.englishstatus;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Has no screen: saves the "Message" extra into the FavMessages table and finishes.
 */
public class AddFavoriteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLiteDatabase db = new DatabaseHelperFavorite(this).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message", getIntent().getStringExtra("Message"));
        db.insert("FavMessages", null, values);
        // The handle is closed before the activity finishes, so no connection outlives it.
        db.close();
        Toast.makeText(this, "Added to Favorites", Toast.LENGTH_LONG).show();
        finish();
    }
}
