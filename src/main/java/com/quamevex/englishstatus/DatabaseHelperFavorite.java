/*
 * Points DatabaseHelper at the myfavorites file and the FavMessages table; AddFavoriteActivity
 * inserts through it.
 */
package com.quamevex.englishstatus;

import android.content.Context;

/**
 * Keeps the favourite messages in a database file of its own, table FavMessages with the column
 * message, through DatabaseHelper's logic.
 */
public class DatabaseHelperFavorite extends DatabaseHelper {

    public DatabaseHelperFavorite(Context context) {
        super(context, "myfavorites", "FavMessages");
    }
}
