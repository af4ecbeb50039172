// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.utils;

import android.content.Context;

public class PreferenceUtil {
    private static final String NAME = "xy_sdk";

    public static String getStrngSharPrefence(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
