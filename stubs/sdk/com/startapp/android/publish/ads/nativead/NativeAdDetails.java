// Stand-in for the StartApp SDK, which is not served here: one native ad's details.
package com.startapp.android.publish.ads.nativead;

public class NativeAdDetails {
    public String getTitle() {
        return "Sponsored app";
    }
}
