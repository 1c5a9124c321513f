/*
 * Swaps the favourites title, database helper and row adapter into the inherited My Messages list
 * screen; the rest of the screen's behaviour comes from MyMessagesMsgListActivity.
 */
package com.quamevex.englishstatus;

import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * Lists the favourite messages from the FavMessages table through MyMessagesMsgListActivity: the
 * list is read again on every resume, and a tapped row opens that message.
 */
public class FavoriteMsgListActivity extends MyMessagesMsgListActivity {

	{
		// The Position MainListActivity sends for My Favorites.
		listPosition = 2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so this title replaces any title the parent sets there.
		this.setTitle("My Favorites");
	}

	@Override
	DatabaseHelper newDatabaseHelper() {
		return new DatabaseHelperFavorite(this);
	}

	@Override
	ArrayAdapter newAdapter() {
		return new FavoriteMsgListAdapter(this, android.R.layout.simple_list_item_1, results);
	}
}
