package org.pridevex.libretorrent.CommonPlace;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Ad keys and the in-house design number. The key values are placeholders, as
 * CommonUtilities.FbTestKey is.
 */
public class AllAdsKeyPlace {

    public static String startAppKey = "YOUR_STARTAPP_APP_ID";
    public static String BG_AppID = "YOUR_FB_APP_ID";
    public static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_ID";
    public static String TestDeviceID = "YOUR_ADMOB_TEST_DEVICE_ID";
    public static String AM_AppID = "YOUR_ADMOB_APP_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static int BackPressDesignNo = 1;

    /**
     * Opens the in-house apps list alone, without the exit buttons.
     */
    public static void moreApps(Activity activity) {
        CommonArray.DesignID = BackPressDesignNo;
        CommonArray.DesignType = "MoreApps";
        activity.startActivity(new Intent(activity, SelectDesignActivity.class));
    }
}
