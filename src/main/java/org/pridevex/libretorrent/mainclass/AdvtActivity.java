/*
 * Shows one full-screen ad after the splash and then moves on to ViewPagerActivity, falling back
 * through several ad sources in turn. With a connection it loads an AdMob interstitial; a load
 * failure tries a StartApp ad, and a StartApp failure tries the in-house back-press ad when its
 * database has records. Closing, hiding or not displaying an ad, or having no connection, ends in
 * callHome, which opens the intro after 100 ms and finishes this screen. The two ad objects are
 * held in static fields, shared with the static displayInterstitial, and cleared in onDestroy.
 */
package org.pridevex.libretorrent.mainclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.InterstitialAdsDesign.BackPressInterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.setOnBackPressListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.pridevex.libretorrent.CommonPlace.AllAdsKeyPlace;
import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;
import org.pridevex.libretorrent.intro.ViewPagerActivity;

public class AdvtActivity extends AppCompatActivity {

    private static StartAppAd startAppAd;
    ConnectionDetector cd;
    private static InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, AllAdsKeyPlace.startAppKey, true);
        setContentView(R.layout.activity_splash);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        AllInterstitialAdPriority0.LoadInterstitialAd(AdvtActivity.this,"Fail");


        // Any exception from the connection check or the AdMob setup is printed and onCreate
        // returns without starting navigation.
        try {

            cd = new ConnectionDetector(AdvtActivity.this);
            // Without a connection no ad is requested and the intro opens through callHome.
            if (cd.isConnectingToInternet()) {

                displayAdMobInAd();

            } else {
                callHome();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ads, and this finished activity with them.
        interstitial = null;
        startAppAd = null;
    }

    public void callHome() {

        // The Handler is created on the calling thread; callHome is reached from onCreate and from
        // ad callbacks, and posting with a 100 ms delay moves the activity switch out of those
        // callbacks.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent s = new Intent(AdvtActivity.this, ViewPagerActivity.class);
                startActivity(s);
                // finish() drops this ad screen from the back stack, so Back from the intro does
                // not return to it.
                finish();

            }
            // time in milliseconds
        }, 100);

    }

    public void displayAdMobInAd() {

        try {

            interstitial = new InterstitialAd(AdvtActivity.this);
            interstitial.setAdUnitId(AllAdsKeyPlace.AM_INTERTITIAL);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                AllAdsKeyPlace.TestDeviceID).build();

        // Only onAdLoaded, onAdClosed and onAdFailedToLoad act below: loaded shows the ad, closed
        // goes to the intro, and a failure hands over to StartApp.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                callHome();

            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                StartAppLoadAds();
                Log.e("AM","Add Error");
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM","Add Loaded");
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }


    /**
     * Shows the static interstitial only once it has finished loading; otherwise, or on any
     * exception, it does nothing and no navigation follows from it.
     */
    public static void displayInterstitial() {

        try {

            if (interstitial.isLoaded()) {

                interstitial.show();

            }

        } catch (Exception e) {
        }

    }


    private void StartAppLoadAds()
    {
        // Replaces the static startAppAd; StartAppShowAds shows whatever instance this field
        // holds, so it must be the one loaded here.
        startAppAd=new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

                StartAppShowAds();
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

                Log.e("Start", "onFailedToReceiveAd");
                OurThemeAd();

            }

        });

    }

    private void StartAppShowAds()
    {
        // Both adHidden and adNotDisplayed continue to the intro, so the user moves on whether or
        // not the StartApp ad appears.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad)
            {
                Log.e("Start","adHidden");
                callHome();

            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.e("Start","adDisplayed");

            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("Start","adClicked");

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("Start","adNotDisplayed");
                callHome();
            }
        });

    }


    private void OurThemeAd()
    {
        try
        {

            // A non-zero record count means the in-house ad has content; its listener continues to
            // the intro when clicked. With no records the intro opens directly.
            if(new OurAppDatabaseAdapter(this).getRecordFoundOrNot()!=0)
            {
                new BackPressInterstitialAds(this, new setOnBackPressListener() {
                    @Override
                    public void onClick() {
                        callHome();
                    }
                }, AllAdsKeyPlace.BackPressDesignNo).InterstitialAds();

            }
            else
            {
               callHome();
            }


        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }}
