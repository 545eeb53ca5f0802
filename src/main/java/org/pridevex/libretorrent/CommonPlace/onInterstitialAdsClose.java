package org.pridevex.libretorrent.CommonPlace;

/**
 * Called when an interstitial of AllInterstitialAdPriority0 is closed or skipped.
 */
public interface onInterstitialAdsClose {
    void onClick();
}
