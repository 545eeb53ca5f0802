// Stand-in for the Facebook SDK, which is not served here: ignored test devices.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String id) {
    }
}
