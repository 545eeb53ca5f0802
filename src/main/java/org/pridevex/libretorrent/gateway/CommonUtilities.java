package org.pridevex.libretorrent.gateway;

/**
 * Holds process-wide static values shared by the start menu and the ad screens.
 */
public class CommonUtilities {


    // Config key for facebook test ads
    public static String FbTestKey = "YOUR_FB_TEST_DEVICE_ID";


    // 1 : Search
    // 2 : Add to Torrent
    // 3 : Add Link
    // 4 : Setting
    // 5 : History
    // 6 : Download
    public static int ADFlag = 0;
}
