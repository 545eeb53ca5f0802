// Stand-in for the StartApp SDK, which is not served here: base class of the ads.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Ad {
    protected final Handler h = new Handler(Looper.getMainLooper());

    // Answers a load on the main looper, as the SDK does.
    protected void answer(final AdEventListener l, final boolean filled) {
        final Ad ad = this;
        h.post(new Runnable() {
            public void run() {
                if (l == null) {
                    return;
                }
                if (filled) {
                    l.onReceiveAd(ad);
                } else {
                    l.onFailedToReceiveAd(ad);
                }
            }
        });
    }
}
