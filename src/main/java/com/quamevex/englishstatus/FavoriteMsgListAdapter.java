/*
 * Reuses the My Messages row adapter for favourites by changing only the dialog title and pointing
 * the helper factory at DatabaseHelperFavorite, which is built from the adapter's own context.
 */
package com.quamevex.englishstatus;

import android.content.Context;

import java.util.List;

/**
 * The My Messages row, over the favourites: a row's delete removes it from FavMessages.
 */
public class FavoriteMsgListAdapter extends MyMessagesMsgListAdapter {

    public FavoriteMsgListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        dialogTitle = "My Favorites";
    }

    @Override
    DatabaseHelper newDatabaseHelper() {
        return new DatabaseHelperFavorite(getContext());
    }
}
