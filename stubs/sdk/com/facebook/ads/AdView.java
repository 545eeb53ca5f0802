// Stand-in for the Facebook SDK, which is not served here: a banner that gets no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context c, String placementId, AdSize size) {
        super(c);
    }

    public void loadAd() {
    }
}
