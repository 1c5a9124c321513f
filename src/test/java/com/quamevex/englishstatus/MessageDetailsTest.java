/*
 * Opens the details screen with each of two texts in the "msg" extra and checks that it shows the
 * text, shares it through a chooser wrapping a plain-text ACTION_SEND, and copies it to the
 * clipboard with a Toast. Two different texts show the screen uses what the intent passes rather
 * than a fixed value.
 */
package com.quamevex.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageDetailsTest {

    @Test
    public void showsSharesAndCopiesTheOpenedMessage() {
        for (String msg : new String[]{"Stay kind", "Every day is a gift"}) {
            Intent open = new Intent().putExtra("msg", msg);
            CommonMessageDetailsActivity screen = Robolectric.buildActivity(CommonMessageDetailsActivity.class, open).setup().get();
            assertEquals(msg, ((TextView) screen.findViewById(R.id.messageText)).getText().toString());

            screen.findViewById(R.id.shareButton).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual share intent in EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals(msg, share.getStringExtra(Intent.EXTRA_TEXT));

            screen.findViewById(R.id.copyButton).performClick();
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            // Item 0 of the primary clip must hold the exact message text.
            assertEquals(msg, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Message copied to Clipboard", ShadowToast.getTextOfLatestToast());
        }
    }
}
