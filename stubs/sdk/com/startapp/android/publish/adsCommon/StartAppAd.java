// Stand-in for the StartApp SDK, which is not served here: full-screen ads, unfilled unless a test sets fill.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public static boolean fill = false;
    public static int shows = 0;
    private final Handler h = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context c) {
    }

    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener l) {
        final Ad ad = this;
        h.post(new Runnable() {
            public void run() {
                ready |= fill;
                if (l == null) {
                    return;
                }
                if (fill) {
                    l.onReceiveAd(ad);
                } else {
                    l.onFailedToReceiveAd(ad);
                }
            }
        });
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
