/*
 * Manages two interstitial ad slots through shared static state: one shown when moving between
 * activities and one shown on back press. LoadInterstitialAd starts the ad SDKs and requests a
 * Google Mobile Ads interstitial, which falls back to a StartApp request if it fails; it also
 * preloads a separate StartApp ad for back presses. ChangeActivity and BackPressWithAlternate show
 * whichever ad is ready, then the in-house design from the moreapp library, and otherwise run the
 * navigation directly. The navigation is held in the shared close listener, and most close paths
 * call LoadInterstitialAd again, so LoadInterstitialAd must run before the first show call.
 */
package org.pridevex.libretorrent.CommonPlace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jallevio.moreapp.InterstitialAdsDesign.BackPressInterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.setOnBackPressListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.pridevex.libretorrent.R;

public class AllInterstitialAdPriority0
{
    /**
     * Context from the latest load or show call. Every later request uses it, and the in-house
     * design casts it to Activity.
     */
    private static Context mContext;
    private static InterstitialAd AMInterstitial;
    /**
     * Action to run once the current ad ends. Each show call overwrites it, so only the latest
     * caller's action runs.
     */
    private static onInterstitialAdsClose adsCloseListener;
    private static StartAppAd startAppAd;
    /**
     * Tag from the latest caller, shared by both slots. When it equals "Fail", the SDK close
     * callbacks skip both the reload and the action.
     */
    private static String FinishTag = "";
    /**
     * True while a forward request is held but not yet shown. LoadInterstitialAd requests again
     * only when this is false, and every show branch clears it.
     */
    private static boolean LoadedFlag = false;
    /**
     * True from a forward request until AdMob loads or StartApp answers. While it is true,
     * ChangeActivity navigates without an ad.
     */
    public static boolean RequestFlag = false;

    private static StartAppAd startAppAdBackPressed;
    /**
     * Back-press counterparts of LoadedFlag and RequestFlag, for the StartApp ad kept in
     * startAppAdBackPressed.
     */
    private static boolean BackPressedLoadedFlag = false;
    private static boolean BackPressedRequestFlag = false;

    /**
     * Starts StartApp with the given app ID and turns off its splash ad. It must run before either
     * StartApp ad is loaded.
     */
    public static void StartAppSDKInit(Context mContext, String AppID)
    {
        StartAppSDK.init(mContext, AppID, true);
        StartAppAd.disableSplash();
    }


    /**
     * Starts the SDKs on every call, then requests only the slots that are not already loaded.
     * Example: after the forward ad is shown, LoadedFlag is false, so this call requests a new
     * forward ad while an unused back-press ad stays in place.
     */
    public static void LoadInterstitialAd(Context context, String FinisTag)
    {
        mContext = context;
        MobileAds.initialize(mContext, AllAdsKeyPlace.AM_AppID);
        FacebookSdk.setApplicationId(AllAdsKeyPlace.BG_AppID);
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        if (!LoadedFlag)
        {
            FinishTag = FinisTag;
            LoadedFlag = true;
            RequestFlag = true;
            AdMobLoadAds();
        }

        if (!BackPressedLoadedFlag)
        {
            FinishTag = FinisTag;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }
    }

    // Requests an AdMob interstitial; falls back to StartApp when it fails to load.
    private static void AdMobLoadAds()
    {
        try
        {
            // A failure here is only printed, and execution goes on to build the request.
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(AllAdsKeyPlace.AM_INTERTITIAL);
        }
        catch (NullPointerException ne)
        {
            ne.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();

        try
        {
            AMInterstitial.loadAd(adRequest);

            // The listener is attached after loadAd is called; its callbacks arrive later from the
            // SDK.
            AMInterstitial.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();

                    if (!FinishTag.equals("Fail"))
                    {
                        // Reloads before navigating, so the next ChangeActivity already has a
                        // request in flight; LoadedFlag was cleared when the ad was shown.
                        LoadInterstitialAd(mContext, FinishTag);
                        adsCloseListener.onClick();
                    }

                }

                @Override
                public void onAdFailedToLoad(int ErrorCode)
                {
                    super.onAdFailedToLoad(ErrorCode);
                    Log.e("AM", "Add Error");
                    // RequestFlag stays true until StartApp answers. When AdMob has nothing
                    // loaded, ShowInterstitialAd checks this StartApp ad next.
                    StartAppLoadAds();
                }

                @Override
                public void onAdLeftApplication()
                {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    // Clearing RequestFlag lets ChangeActivity try to show an ad instead of
                    // navigating directly.
                    RequestFlag = false;
                }

                @Override
                public void onAdOpened()
                {
                    super.onAdOpened();
                }

            });

        }
        catch (Exception np)
        {

        }
    }


    /**
     * Both callbacks clear RequestFlag. A StartApp failure therefore still unblocks
     * ChangeActivity, which then falls through to the in-house design.
     */
    private static void StartAppLoadAds()
    {
        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd(new AdEventListener()
        {
            @Override
            public void onReceiveAd(Ad ad)
            {
                RequestFlag = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad)
            {
                Log.e("Start", "onFailedToReceiveAd");
                RequestFlag = false;
            }
        });
    }


    /**
     * Both hidden and not-displayed reload and run the action, so navigation happens even when the
     * ad never appears.
     */
    private static void StartAppShowAds()
    {
        startAppAd.showAd(new AdDisplayListener()
        {
            @Override
            public void adHidden(Ad ad)
            {
                Log.e("Start", "adHidden");
                if (!FinishTag.equals("Fail"))
                {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsCloseListener.onClick();
                }
            }

            @Override
            public void adDisplayed(Ad ad)
            {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(Ad ad)
            {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad)
            {
                Log.e("Start", "adNotDisplayed");
                if (!FinishTag.equals("Fail"))
                {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsCloseListener.onClick();
                }
            }
        });
    }


    /**
     * Shows the in-house design only when the database reports records; otherwise requests again
     * and runs the action at once so navigation still happens.
     */
    private static void OurThemeAd()
    {
        try
        {
            if (new OurAppDatabaseAdapter(mContext).getRecordFoundOrNot() != 0)
            {
                // Any exception in this path is only printed, and the action does not run.
                new BackPressInterstitialAds((Activity) mContext, new setOnBackPressListener()
                {
                    @Override
                    public void onClick()
                    {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsCloseListener.onClick();
                    }
                }, AllAdsKeyPlace.BackPressDesignNo).InterstitialAds();
            }
            else
            {
                LoadInterstitialAd(mContext, FinishTag);
                adsCloseListener.onClick();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Tries a loaded AdMob ad first, then a ready StartApp ad, then the in-house design. If
     * LoadedFlag is false it does nothing, and adsListener is not called. Example: AdMob failed
     * and StartApp loaded, so isLoaded is false, isReady is true, and StartAppShowAds runs.
     */
    public static void ShowInterstitialAd(Context context, String FinisTag, onInterstitialAdsClose adsListener)
    {
        mContext = context;
        if (LoadedFlag)
        {
            try
            {
                adsCloseListener = adsListener;
                if (AMInterstitial.isLoaded())
                {
                    FinishTag = FinisTag;
                    AMInterstitial.show();
                    // Clearing the flag lets the close callback's LoadInterstitialAd call start a
                    // fresh request.
                    LoadedFlag = false;

                }
                else
                {
                    if (startAppAd.isReady())
                    {
                        FinishTag = FinisTag;
                        LoadedFlag = false;
                        StartAppShowAds();
                    }
                    else
                    {
                        LoadedFlag = false;
                        FinishTag = FinisTag;
                        OurThemeAd();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the ready back-press StartApp ad, otherwise the in-house design with the full-screen
     * theme, otherwise runs the action directly. It acts only while BackPressedLoadedFlag is true.
     */
    private static void ShowStartAppWithAlternate(Context context, String FinisTag, onInterstitialAdsClose adsListener)
    {
        mContext = context;
        if (BackPressedLoadedFlag)
        {
            try
            {
                adsCloseListener = adsListener;
                if (startAppAdBackPressed.isReady())
                {
                    FinishTag = FinisTag;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                }
                else
                {
                    FinishTag = FinisTag;
                    if (new OurAppDatabaseAdapter(mContext).getRecordFoundOrNot() != 0)
                    {
                        new BackPressInterstitialAds((Activity) mContext, new setOnBackPressListener()
                        {
                            @Override
                            public void onClick()
                            {
                                Log.e("OnBack", "SDK Close");
                                // Clears the flag so the following LoadInterstitialAd call
                                // requests a new back-press ad; the StartApp branch clears it
                                // before showing instead.
                                BackPressedLoadedFlag = false;
                                LoadInterstitialAd(mContext, FinishTag);
                                adsCloseListener.onClick();
                            }
                        }, AllAdsKeyPlace.BackPressDesignNo, R.style.interstitial_full_screen_theme).InterstitialAds();
                    }
                    else
                    {
                        // No reload happens here. BackPressedLoadedFlag stays true, so the next
                        // back press checks the same StartApp object again.
                        adsCloseListener.onClick();
                    }
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }


    /**
     * Starts DestinationClass from SourceActivity, with the start held until the ad closes
     * whenever no forward request is pending. Example: FinisTag "true" with an AdMob ad loaded
     * shows the ad, and on close requests the next ad, starts the activity and finishes the
     * source.
     */
    public static void ChangeActivity(final Activity SourceActivity , final Class DestinationClass, final String FinisTag)
    {
        if (!RequestFlag)
        {
            ShowInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose()
            {
                @Override
                public void onClick()
                {
                    Intent intent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(intent);
                    // Any value other than "true" keeps the source open. The same value becomes
                    // FinishTag, where "Fail" makes the SDK close callbacks skip this action.
                    if (FinisTag.equals("true"))
                    {
                        SourceActivity.finish();
                    }
                }
            });
        }
        else
        {
            Intent intent = new Intent(SourceActivity, DestinationClass);
            SourceActivity.startActivity(intent);
            if (FinisTag.equals("true"))
            {
                SourceActivity.finish();
            }
        }
    }


    /**
     * Finishes the activity, showing the back-press ad first unless its request is still pending.
     * The tag "false" means the close callbacks always run the action.
     */
    public static void BackPressWithAlternate(final Activity SourceActivity)
    {
        if (!BackPressedRequestFlag)
        {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose()
            {
                @Override
                public void onClick()
                {
                    SourceActivity.finish();
                }
            });
        }
        else
        {
            SourceActivity.finish();
        }
    }


    /**
     * Both callbacks clear BackPressedRequestFlag. After a failed load the ad is not ready, so the
     * next back press falls to the in-house design.
     */
    private static void StartAppLoadBackPressedAds()
    {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener()
        {
            @Override
            public void onReceiveAd(Ad ad)
            {
                BackPressedRequestFlag = false;
                Log.e("BStart", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad)
            {
                Log.e("BStart", "onFailedToReceiveAd");
                BackPressedRequestFlag = false;
            }
        });
    }


    /**
     * Back-press counterpart of StartAppShowAds; here the action finishes the activity.
     */
    private static void StartAppBackPressedShowAds()
    {
        startAppAdBackPressed.showAd(new AdDisplayListener()
        {
            @Override
            public void adHidden(Ad ad)
            {
                Log.e("BStart", "adHidden");
                if (!FinishTag.equals("Fail"))
                {
                    // BackPressedLoadedFlag was cleared before showing, so this call requests a
                    // new back-press ad. The forward slot is requested again only if it was
                    // already shown.
                    LoadInterstitialAd(mContext, FinishTag);
                    adsCloseListener.onClick();
                }
            }

            @Override
            public void adDisplayed(Ad ad)
            {
                Log.e("BStart", "adDisplayed");
            }

            @Override
            public void adClicked(Ad ad)
            {
                Log.e("BStart", "adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad)
            {
                Log.e("BStart", "adNotDisplayed");
                if (!FinishTag.equals("Fail"))
                {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsCloseListener.onClick();
                }
            }
        });
    }

}
