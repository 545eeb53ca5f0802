// Stand-in for the Google Mobile Ads SDK, which is not served here: interstitial ads, unfilled unless a test sets fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static boolean fill = false;
    public static int shows = 0;
    private final Handler h = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context c) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    /**
     * Ignores the request and answers from the static fill flag, where the Google SDK fetches an
     * ad over the network.
     */
    public void loadAd(AdRequest r) {
        h.post(new Runnable() {
            public void run() {
                loaded |= fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shows++;
        h.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
