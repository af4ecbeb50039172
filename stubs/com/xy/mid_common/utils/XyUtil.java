// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.utils;

public class XyUtil {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True for a call that comes less than a second after the previous one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
