/*
 * Opens the sticker grid from main-menu row 10 and checks that it shows the four sticker drawables
 * in order, that building a second StickerAdapter leaves this grid's adapter unchanged, and that
 * tapping a cell shares that cell's sticker. sharedStream() taps a cell and returns the
 * EXTRA_STREAM of the ACTION_SEND inside the chooser.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StickerTest {

    @Test
    public void menuRowOpensStickerGridAndTapSharesThatSticker() {
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        menu.subMessageList(10);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(StickerViewActivity1.class.getName(), open.getComponent().getClassName());

        StickerViewActivity1 screen = Robolectric.buildActivity(StickerViewActivity1.class, open).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        // The expected drawables, in the order the cells must show them.
        int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
        assertEquals(stickers.length, adapter.getCount());
        for (int i = 0; i < stickers.length; i++) {
            ImageView cell = adapter.getView(i, null, grid).findViewById(R.id.imageView);
            // getCreatedFromResId gives the resource id the drawable was loaded from, so cell i
            // must show stickers[i].
            assertEquals(stickers[i], shadowOf(cell.getDrawable()).getCreatedFromResId());
        }

        // a second grid with other stickers leaves this one as it is
        new StickerAdapter(screen, screen, new int[]{R.drawable.sticker2});
        assertEquals(stickers.length, adapter.getCount());

        Uri first = sharedStream(screen, grid, 0);
        Uri last = sharedStream(screen, grid, stickers.length - 1);
        // The stream must be the android.resource URI built from the package name and the
        // sticker's resource id, so cell 0 gives the URI ending in sticker1's id.
        assertEquals(Uri.parse("android.resource://" + screen.getPackageName() + "/" + stickers[0]), first);
        assertEquals(Uri.parse("android.resource://" + screen.getPackageName() + "/" + stickers[stickers.length - 1]), last);
        assertNotEquals(first, last);
    }

    private static Uri sharedStream(StickerViewActivity1 screen, GridView grid, int position) {
        // A null view is passed, so the click handler must use only the position.
        grid.performItemClick(null, position, position);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
