// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "XYSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
