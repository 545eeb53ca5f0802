// Stand-in for the Facebook SDK, which is not served here: no-op logging.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context c) {
    }
}
