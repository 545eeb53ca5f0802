/*
 * Routes the user between the intro pager and the skip screen based on the stored
 * first-time-loading preference. onCreate starts the Facebook SDK, logs app activation and
 * registers the test device id. It then either launches SkipActivity and finishes, or binds the
 * pager to a ViewPagerAdapter built on the support fragment manager. next_fragment moves the pager
 * forward one page.
 */
package org.pridevex.libretorrent.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.ConnectionDetector;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.gateway.CommonUtilities;
import org.pridevex.libretorrent.mainclass.SkipActivity;

public class ViewPagerActivity extends AppCompatActivity {

    ViewPagerAdapter adapter;
    ViewPager viewPager;

    static ConnectionDetector connection;
    Activity activity;
    Preferances sharedPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        activity=ViewPagerActivity.this;
        connection=new ConnectionDetector(ViewPagerActivity.this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.FbTestKey);

        sharedPrefs=new Preferances(ViewPagerActivity.this);
        // Only the values "False", " " and "" keep the user here; any other stored value, such as
        // the "TRUE" that AppIntro writes, goes to SkipActivity. finish() removes this screen so
        // Back does not return to it.
        if (!sharedPrefs.getIsFirstTimeLoading().equals("False") && !sharedPrefs.getIsFirstTimeLoading().equals(" ") &&!sharedPrefs.getIsFirstTimeLoading().equals("")){
            startActivity(new Intent(ViewPagerActivity.this, SkipActivity.class));
            finish();
        }
        else
        {
            viewPager = findViewById(R.id.viewpager);
            adapter= new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }

    }


    /**
     * Advances the pager by one page. viewPager is only assigned when onCreate took the pager
     * branch.
     */
    public void next_fragment(View v)
    {
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }
}
