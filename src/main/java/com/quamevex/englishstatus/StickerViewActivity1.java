/*
 * Shows four sticker drawables in a grid. A tap sends the tapped sticker's resource as an image
 * stream to whichever app the user picks from the share chooser. The action bar's up arrow
 * finishes the screen, and its add item opens AddMessageActivity.
 */
package com.quamevex.englishstatus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Grid of stickers; tapping one shares its image through the system chooser.
 */
public class StickerViewActivity1 extends AppCompatActivity {

    /**
     * The array order is the grid order; StickerAdapter receives this array, and its
     * getImageByPosition supplies the value that goes into the share URI.
     */
    final int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_view);
        // getSupportActionBar returns null when the theme has no action bar, so this line and the
        // next require an action-bar theme.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The colour comes from a string resource and must be a form Color.parseColor accepts,
        // such as #RRGGBB; otherwise parseColor throws.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.string.action_bar_header_background))));
        setTitle("Stickers");

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new StickerAdapter(this, this, stickers));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + ((StickerAdapter) parent.getAdapter()).getImageByPosition(position));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sharingIntent, "Share Sticker"));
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
            case android.R.id.home:
                finish();
                // Returning true marks the up press as handled, so the superclass does nothing
                // more with it.
                return true;
            case R.id.action_add:
                startActivity(new Intent(getApplicationContext(), AddMessageActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
