// Stand-in for the StartApp SDK, which is not served here: native ads, unfilled unless a test sets fill.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public static boolean fill = false;
    private final ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context c) {
    }

    public void loadAd(AdEventListener l) {
        ads.clear();
        if (fill) {
            ads.add(new NativeAdDetails());
        }
        answer(l, fill);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
