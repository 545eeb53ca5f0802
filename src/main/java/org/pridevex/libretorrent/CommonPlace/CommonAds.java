/*
 * Adds ads to containers the caller supplies. BannerAds puts a com.facebook.ads banner, keyed by
 * AllAdsKeyPlace.BG_AppID, into a RelativeLayout. Both native variants share loadNativeAd, which
 * asks StartApp for native ads and adds one TextView holding each ad's title. NativeAdd shows
 * imgFreeApp first, while NativeBannerAdd120 passes no image.
 */
package org.pridevex.libretorrent.CommonPlace;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Banner and native ads of the menu screens. With no ad the containers stay empty and the screens
 * work as before.
 */
public class CommonAds {

    public static void BannerAds(Activity activity, RelativeLayout adContainer) {
        AdView adView = new AdView(activity, AllAdsKeyPlace.BG_AppID, AdSize.BANNER_HEIGHT_50);
        // The view is attached first and is then filled by loadAd when an ad arrives.
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * imgFreeApp stands in the native ad's place until an ad arrives.
     */
    public static void NativeAdd(Activity activity, FrameLayout nativeAdContainer, ImageView imgFreeApp) {
        imgFreeApp.setVisibility(View.VISIBLE);
        loadNativeAd(activity, nativeAdContainer, imgFreeApp);
    }

    public static void NativeBannerAdd120(Activity activity, FrameLayout nativeAdContainer) {
        loadNativeAd(activity, nativeAdContainer, null);
    }

    private static void loadNativeAd(final Activity activity, final FrameLayout nativeAdContainer, final ImageView imgFreeApp) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(activity);
        startAppNativeAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Adds one title per native ad received. If the list comes back empty, nothing is
                // added.
                for (NativeAdDetails nativeAdDetails : startAppNativeAd.getNativeAds()) {
                    TextView title = new TextView(activity);
                    title.setText(nativeAdDetails.getTitle());
                    nativeAdContainer.addView(title);
                    if (imgFreeApp != null) {
                        // Hidden inside the loop, so the image stays visible when the response
                        // holds no ad details.
                        imgFreeApp.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failure is only logged: the container stays empty, and imgFreeApp stays
                // visible if one was given.
                Log.e("Native", "onFailedToReceiveAd");
            }
        });
    }
}
