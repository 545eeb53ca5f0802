// Stand-in for the StartApp SDK, which is not served here: base class of the ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
