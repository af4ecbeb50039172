// Plain stand-in for com.ys.soul.Soul, a library that the XY SDK starts with the application; no
// code of its own runs here.
package com.ys.soul;

import android.app.Application;
import android.util.Log;
import android.webkit.WebSettings;

public class Soul {
    public static void litBonfire(Application application, boolean debug) {
        Log.i("Soul", "litBonfire " + application.getPackageName() + " debug=" + debug);
    }

    /** The device's user agent. */
    public static String getUserAgent(Application application) {
        return WebSettings.getDefaultUserAgent(application);
    }
}
