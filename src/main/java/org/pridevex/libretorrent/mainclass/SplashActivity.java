/*
 * Opens the app: initializes StartApp, the server-data SDK and the Facebook SDK, then opens
 * AdvtActivity one second later and finishes. The delayed start is posted on a Handler field so
 * that onDestroy can remove it.
 */
package org.pridevex.libretorrent.mainclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.pridevex.libretorrent.CommonPlace.AllAdsKeyPlace;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;
import org.pridevex.libretorrent.gateway.CommonUtilities;

public class SplashActivity extends AppCompatActivity {

    ConnectionDetector cd;
    /**
     * Created with the activity on the main thread, so the posted runnable runs there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, AllAdsKeyPlace.startAppKey, true);
        setContentView(R.layout.activity_splash);

        new SDKInitForServerData(SplashActivity.this,"com.newc.videomovie","76");

        // The application id is set before sdkInitialize so initialization uses it.
        FacebookSdk.setApplicationId(AllAdsKeyPlace.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.FbTestKey);

        cd = new ConnectionDetector(SplashActivity.this);
        // open the ad screen after one second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, AdvtActivity.class));
                // finish() keeps the splash out of the back stack.
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the second is up cancels the ad screen.
        handler.removeCallbacksAndMessages(null);
    }
}
