// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the banner stays empty and measures no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Does nothing here; the SDK's banner pauses its refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
