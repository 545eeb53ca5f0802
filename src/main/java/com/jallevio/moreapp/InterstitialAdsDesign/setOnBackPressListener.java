package com.jallevio.moreapp.InterstitialAdsDesign;

/**
 * Called when the in-house interstitial is closed.
 */
public interface setOnBackPressListener {
    void onClick();
}
