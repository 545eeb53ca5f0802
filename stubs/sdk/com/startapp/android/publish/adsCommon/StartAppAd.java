// Stand-in for the StartApp SDK, which is not served here: full-screen ads, unfilled unless a test sets fill.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public static boolean fill = false;
    public static int shows = 0;
    private boolean ready;

    public StartAppAd(Context c) {
    }

    public static void disableSplash() {
    }

    /**
     * Loading only sets ready from the static fill flag, unlike the StartApp SDK, which requests
     * an ad from its servers.
     */
    public void loadAd(AdEventListener l) {
        ready |= fill;
        answer(l, fill);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener l) {
        final Ad ad = this;
        final boolean shown = ready;
        if (shown) {
            ready = false;
            shows++;
        }
        h.post(new Runnable() {
            public void run() {
                if (l == null) {
                    return;
                }
                if (shown) {
                    l.adDisplayed(ad);
                    l.adHidden(ad);
                } else {
                    l.adNotDisplayed(ad);
                }
            }
        });
        return shown;
    }
}
