// Plain stand-in for the Egret native runtime (EgretNativeAndroid). It renders nothing and runs no
// game page: it keeps the page's handlers, reports under the tag "EgretNative" what the runtime
// would do (start the page, call the page, pause, resume), and lets the start and the tests play
// the page's side through callFromPage.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    public static final String TAG = "EgretNative";

    /** The runtime settings that the screens set. */
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    private final Activity activity;
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
        this.rootFrameLayout = new FrameLayout(activity);
    }

    /** True when the device reports OpenGL ES 2.0 or later. */
    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Starts the game page at url; false when there is none. */
    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        // Only logs; the Egret runtime would load and start the game page at this point, so
        // nothing renders here.
        Log.i(TAG, "initialize " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface iface) {
        externalInterfaces.put(name, iface);
    }

    /** A call from native code to the page function name. */
    public void callExternalInterface(String name, String message) {
        // The message is only logged and reaches no page, whereas the runtime passes it to the
        // page callback registered under name.
        Log.i(TAG, "callExternalInterface " + name + " " + message);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    /** Ends the game by finishing the screen that hosts it. */
    public void exitGame() {
        Log.i(TAG, "exitGame");
        activity.finish();
    }

    /** The page's side: the page calls the native handler registered under name. */
    public void callFromPage(String name, String message) {
        INativePlayer.INativeInterface iface = externalInterfaces.get(name);
        if (iface == null) {
            Log.w(TAG, "no interface " + name);
            return;
        }
        iface.callback(message);
    }
}
