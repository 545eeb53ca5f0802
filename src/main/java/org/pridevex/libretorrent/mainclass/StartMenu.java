/*
 * Sets up the start screen: onCreate initializes the Facebook SDK and app-event logging, registers
 * a test device for ads, starts loading an interstitial, and fills a banner slot and a native ad
 * slot. On Android 6.0 or newer it also asks for a set of runtime permissions when any one of them
 * is missing. Four image buttons lead to more-apps, start, share and rate actions. Both the start
 * button and the Back key leave this screen through AllInterstitialAdPriority0.ChangeActivity,
 * which is handed the destination class. The ad helpers look up views in this layout, so they run
 * only after setContentView.
 */
package org.pridevex.libretorrent.mainclass;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import org.pridevex.libretorrent.CommonPlace.AllAdsKeyPlace;
import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.CommonPlace.CommonAds;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;
import org.pridevex.libretorrent.core.utils.Utils;
import org.pridevex.libretorrent.gateway.CommonUtilities;

public class StartMenu extends AppCompatActivity {

    private Context mContext;

    /**
     * Set to this same instance in onCreate and left public, so it holds the activity as an
     * AppCompatActivity.
     */
    public AppCompatActivity activity;
    ImageView imgFreeApp;


    Animation animblink;

    ConnectionDetector connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startmenu);

        activity = this;
        mContext = this;

        connection = new ConnectionDetector(this);

        // The SDK is initialized with the application context before activateApp, which logs an
        // app-activation event through it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Registers the key held in CommonUtilities.FbTestKey as a test device, so the ad SDK
        // serves test ads on that device.
        AdSettings.addTestDevice(CommonUtilities.FbTestKey);

        // Loading begins here, before any button can be pressed; the "Fail" argument is passed to
        // AllInterstitialAdPriority0 unchanged.
        AllInterstitialAdPriority0.LoadInterstitialAd(this , "Fail");

        // Looked up before NativeAdd, which receives this image together with the container.
        imgFreeApp = findViewById(R.id.imgFreeApp);

        // BannerAdd catches and drops its own exceptions, so a banner failure does not stop the
        // rest of onCreate.
        BannerAdd();

        // The field is declared further down the class, which Java allows.
        nativeAdContainer = findViewById(R.id.BannerContainer);
        CommonAds.NativeAdd(StartMenu.this, nativeAdContainer, imgFreeApp);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // runtime permissions only exist on Marshmallow and newer versions
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CHANGE_CONFIGURATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // If even one of the nine checks fails, all nine permissions are requested
                // together under request code 10. The screen does not wait for the answer and
                // keeps setting up its buttons.
                ActivityCompat.requestPermissions(StartMenu.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_SMS, Manifest.permission.CHANGE_CONFIGURATION, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
            }
        }

        findViewById(R.id.imgmoreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllAdsKeyPlace.moreApps(StartMenu.this);
            }
        });

        findViewById(R.id.imgstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared static CommonUtilities.ADFlag is set to 1 before the switch to
                // StartActivity.
                CommonUtilities.ADFlag=1;
                AllInterstitialAdPriority0.ChangeActivity(StartMenu.this,StartActivity.class,"true");
            }
        });



        findViewById(R.id.imgshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShareAppLink(StartMenu.this);

            }
        });

        findViewById(R.id.imgrateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ratingDialog(StartMenu.this);
            }
        });

        animblink =  AnimationUtils.loadAnimation(this, R.anim.blink);
        AnimationUtils.loadAnimation(this, R.anim.marquee);


    }

    private FrameLayout nativeAdContainer;


    /**
     * super is not called, so Back does not finish this activity the default way; it moves to
     * SkipActivity through ChangeActivity, as the start button does.
     */
    @Override
    public void onBackPressed() {
        AllInterstitialAdPriority0.ChangeActivity(StartMenu.this,SkipActivity.class,"true");
    }

    /**
     * Passes adViewContainer to CommonAds.BannerAds; any exception is caught and ignored.
     */
    private void BannerAdd() {
        try {
            CommonAds.BannerAds(StartMenu.this, findViewById(R.id.adViewContainer));
        }
        catch (Exception e){
        }
    }

}
