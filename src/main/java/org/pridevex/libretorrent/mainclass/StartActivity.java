/*
 * Home menu with six image buttons, a banner and a native ad. Each tap stores a code from 1 to 6
 * in the static CommonUtilities.ADFlag, where the value stays readable after this screen closes.
 * callNextActivityAfterAD maps that code to a screen opened through
 * AllInterstitialAdPriority0.ChangeActivity. Codes 2, 3 and 6 all open MainActivity; 2 and 3 first
 * save "addTorrent" or "addLink" through setBtncount. Back goes to StartMenu the same way instead
 * of finishing.
 */
package org.pridevex.libretorrent.mainclass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.CommonPlace.CommonAds;
import org.pridevex.libretorrent.HistoryActivity;
import org.pridevex.libretorrent.MainActivity;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.gateway.CommonUtilities;
import org.pridevex.libretorrent.search.SearchActivity;
import org.pridevex.libretorrent.settings.SettingsActivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView btnsearch, btnaddtorrent, btnaddlink, btnsetting, btnhistory, btndownload;
    private static final String TAG_ADD_LINK_DIALOG = "add_link_dialog";
    private Context mContext;
    Preferances myPref;
    ConnectionDetector cd;
    /**
     * Reference to this instance, set in onCreate.
     */
    public Activity activity;
    ImageView imgFreeApp;
    private FrameLayout nativeAdContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.FbTestKey);
        AllInterstitialAdPriority0.LoadInterstitialAd(StartActivity.this,"Fail");


        // bind must follow setContentView, since findViewById returns null before the layout is
        // set and setOnClickListener would then throw. myPref is assigned just after, which still
        // precedes any tap, as taps are delivered only after onCreate returns.
        bind();
        myPref = new Preferances(StartActivity.this);
        cd=new ConnectionDetector(StartActivity.this);
        activity=StartActivity.this;
        mContext = StartActivity.this;

        imgFreeApp=findViewById(R.id.imgFreeApp);

        // banner ad add.
        try {
            BannerAdd();
            nativeAdContainer=findViewById(R.id.BannerContainer);
            CommonAds.NativeAdd(StartActivity.this,nativeAdContainer,imgFreeApp);
        } catch (Exception e) {
            e.printStackTrace();
        }





    }









                    /**
                     * function to bind all views
                     */
                    private void bind() {

                        btnsearch = findViewById(R.id.btnsearch);
                        btnsearch.setOnClickListener(this);

                        btnaddtorrent = findViewById(R.id.btnaddtorrent);
                        btnaddtorrent.setOnClickListener(this);

                        btnaddlink = findViewById(R.id.btnaddlink);
                        btnaddlink.setOnClickListener(this);

                        btnsetting = findViewById(R.id.btnsetting);
                        btnsetting.setOnClickListener(this);

                        btnhistory = findViewById(R.id.btnhistory);
                        btnhistory.setOnClickListener(this);

                        btndownload = findViewById(R.id.btndownload);
                        btndownload.setOnClickListener(this);

                    }

                    @Override
                    public void onClick(View v) {
                        // Only the six buttons from bind are registered with this listener, so
                        // each tap matches one case.
                        switch (v.getId()) {
                            case R.id.btnsearch:
                                CommonUtilities.ADFlag=1;
                                callNextActivityAfterAD();

                                break;

                            case R.id.btnaddtorrent:
                                CommonUtilities.ADFlag=2;
                                // Only the add-torrent and add-link taps record a button name
                                // before navigating.
                                myPref.setBtncount("addTorrent");
                                callNextActivityAfterAD();
                                break;
                            case R.id.btnaddlink:
                                CommonUtilities.ADFlag=3;
                                myPref.setBtncount("addLink");
                                callNextActivityAfterAD();
                                break;
                            case R.id.btnsetting:
                                CommonUtilities.ADFlag=4;
                                callNextActivityAfterAD();
                                break;
                            case R.id.btnhistory:
                                CommonUtilities.ADFlag=5;
                                callNextActivityAfterAD();
                                break;
                            case R.id.btndownload:
                                CommonUtilities.ADFlag=6;
                                callNextActivityAfterAD();
                                break;
                        }
                    }

    private void BannerAdd()
    {
        try
        {
            // The banner goes into adViewContainer, separate from the native ad's BannerContainer.
            CommonAds.BannerAds(StartActivity.this,findViewById(R.id.adViewContainer));

        }
        catch(Exception e){}

    }



    @Override
    public void onBackPressed() {

        // Back goes to StartMenu through the ad helper rather than closing this screen.
        AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,StartMenu.class,"true");
    }

    /**
     * Reads the static flag just set by onClick, so the two must stay in step. Example: tapping
     * history sets 5 and opens HistoryActivity; a flag outside 1 to 6, such as the initial 0,
     * opens nothing.
     */
    private void callNextActivityAfterAD()
    {
        if (CommonUtilities.ADFlag==1)
        {
             AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,SearchActivity.class,"true");
        }
        else if (CommonUtilities.ADFlag==2)
        {
            // Codes 2, 3 and 6 all open MainActivity; add-torrent and add-link differ here only in
            // the name saved by setBtncount beforehand, and download saves none.
            AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,MainActivity.class,"true");
        }
        else if (CommonUtilities.ADFlag==3)
        {
            AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,MainActivity.class,"true");
        }
        else if (CommonUtilities.ADFlag==4)
        {
            AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,SettingsActivity.class,"true");
        }
        else if (CommonUtilities.ADFlag==5)
        {
            AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,HistoryActivity.class,"true");
        }
        else if (CommonUtilities.ADFlag==6)
        {
            AllInterstitialAdPriority0.ChangeActivity(StartActivity.this,MainActivity.class,"true");
        }

    }


}
