/*
 * Gives the tests the same phone as Phone. Each action idles the main looper once it is done, so
 * posted work has run before a test asserts. Logs are read back by tag, and toPage recovers the
 * page calls from the runtime's log.
 */
package com.xy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.xy.start.Phone;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The tests' side of the phone that the start plays (com.xy.start.Phone). */
public final class Device {

    public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // An empty intent: a test builds the named screen directly, not through the launcher's
        // hand-off.
        return Phone.start(screen, new Intent());
    }

    /** The page calls name with message. */
    public static void call(Activity screen, String name, String message) {
        Phone.page(screen).callFromPage(name, message);
        ShadowLooper.idleMainLooper();
    }

    public static void answer(boolean ok, String text) {
        // Phone.answer's result is dropped, so with no dialog showing this only idles the looper.
        Phone.answer(ok, text);
        ShadowLooper.idleMainLooper();
    }

    /** What the tag logged, in order. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The calls that native code made to the page, as "name message". */
    public static List<String> toPage() {
        // Strips the prefix from each matching log entry: "callExternalInterface onInit 10070"
        // becomes "onInit 10070"; entries without the prefix are left out.
        return logs(EgretNativeAndroid.TAG).stream().filter(m -> m.startsWith("callExternalInterface "))
                .map(m -> m.substring("callExternalInterface ".length())).collect(Collectors.toList());
    }

    /** The video surface appears, and the video plays for ms. */
    public static void playSurface(Activity screen, long ms) {
        Phone.surface(screen, true);
        // Idling for ms moves the looper clock forward, so a video registered with VIDEO_MS
        // completes once the total played reaches it.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static boolean coverShows(Activity screen) {
        ImageView cover = Phone.over(screen, ImageView.class);
        // The cover counts only when it is the topmost ImageView over the content, visible, and
        // holding a drawable.
        return cover != null && cover.getVisibility() == View.VISIBLE && cover.getDrawable() != null;
    }
}
