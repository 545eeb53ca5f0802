/*
 * Shows a skip screen before moving to StartMenu through
 * AllInterstitialAdPriority0.ChangeActivity. After the Facebook SDK setup it binds the ad
 * container. If the in-house ad database has records it inflates the skip design into that
 * container and waits for its skip click; otherwise it moves on at once. Back opens the exit
 * design screen when records exist, and otherwise finishes.
 */
package org.pridevex.libretorrent.mainclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.SkipDesigns.Skip02DesignActivity;
import com.jallevio.moreapp.SkipDesigns.SkipListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import org.pridevex.libretorrent.CommonPlace.AllAdsKeyPlace;
import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;

public class SkipActivity extends AppCompatActivity {

    FrameLayout nativeAdContainer1;
    ConnectionDetector connectionDetector;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        connectionDetector=new ConnectionDetector(SkipActivity.this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        AllInterstitialAdPriority0.LoadInterstitialAd(SkipActivity.this,"Fail");

        // Must run before the record check, since nativeAdContainer1 stays null until init binds
        // it and addView would then throw.
        init();



        // With records, the user leaves only through the design's skip click; with zero records,
        // StartMenu is requested immediately.
        if(new OurAppDatabaseAdapter(this).getRecordFoundOrNot()!=0)
        {
            Skip02DesignActivity skip02DesignActivity=new Skip02DesignActivity();
            nativeAdContainer1.addView(skip02DesignActivity.SkipDesignInit(SkipActivity.this));

            skip02DesignActivity.setOnSkipClickListener(new SkipListener.OnSkipListener() {
                @Override
                public void onClick() {
                    AllInterstitialAdPriority0.ChangeActivity(SkipActivity.this,StartMenu.class,"True");
                }
            });
        }
        else
        {
            AllInterstitialAdPriority0.ChangeActivity(SkipActivity.this,StartMenu.class,"True");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();



    }


    private void init() {



        nativeAdContainer1=findViewById(R.id.nativeAdContainer1);
    }




    @Override
    public void onBackPressed() {
        if(new OurAppDatabaseAdapter(this).getRecordFoundOrNot()!=0)
        {
            Intent intent=new Intent(SkipActivity.this, SelectDesignActivity.class);
            // The design id and the "ExitApp" type reach SelectDesignActivity through static
            // CommonArray fields, so they are set before startActivity.
            CommonArray.DesignID=AllAdsKeyPlace.BackPressDesignNo;
            CommonArray.DesignType="ExitApp";
            startActivity(intent);
        }
        else
        {
            finish();
        }
    }
}
