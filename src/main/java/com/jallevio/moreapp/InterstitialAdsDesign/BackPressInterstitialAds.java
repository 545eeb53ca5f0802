/*
 * Builds a full-screen dialog whose whole content is the shared OurAppsDesign view, filled with
 * the apps from getAllDataWithHotAppsRandom20. InterstitialAds must be called while the activity
 * is alive. The listener runs only when Close is tapped.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.OurAppsDesign;

/**
 * The in-house interstitial: a full-screen dialog of in-house apps whose Close dismisses it and
 * calls the listener.
 */
public class BackPressInterstitialAds {

    private Activity activity;
    private setOnBackPressListener listener;
    private int themeId;

    public BackPressInterstitialAds(Activity activity, setOnBackPressListener listener, int designNo) {
        // Falls back to the library's full-screen theme when the caller gives none.
        this(activity, listener, designNo, R.style.interstitial_full_screen_theme);
    }

    public BackPressInterstitialAds(Activity activity, setOnBackPressListener listener, int designNo, int themeId) {
        this.activity = activity;
        this.listener = listener;
        this.themeId = themeId;
    }

    public void InterstitialAds() {
        final Dialog dialog = new Dialog(activity, themeId);
        // Because the dialog is not cancelable, the back key and outside taps leave it open. Close
        // is the one button that dismisses it, so the listener is reached only through that
        // button.
        dialog.setCancelable(false);
        dialog.setContentView(OurAppsDesign.inflate(activity, new OurAppDatabaseAdapter(activity).getAllDataWithHotAppsRandom20(), "Recommended apps",
                "Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before calling back, so whatever the listener opens is not
                        // shown beneath a dialog that is still up.
                        dialog.dismiss();
                        listener.onClick();
                    }
                }, null, null));
        dialog.show();
    }
}
