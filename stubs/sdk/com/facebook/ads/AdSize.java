// Stand-in for the Facebook SDK, which is not served here: banner size constant.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
