// Stand-in for the Facebook SDK, which is not served here: no-op setup.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context c) {
    }

    public static void setApplicationId(String id) {
    }
}
