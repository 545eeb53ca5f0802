// Stand-in for the StartApp SDK, which is not served here: native ads, unfilled unless a test sets fill.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public static boolean fill = false;
    private final ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context c) {
    }

    public void loadAd(final AdEventListener l) {
        final Ad ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ads.clear();
                if (fill) {
                    ads.add(new NativeAdDetails());
                }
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

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
