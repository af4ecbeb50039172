package com.xy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.xy.xxj.mi.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** The phone and the game page for the tests: a device with OpenGL ES 2.0 and no other apps. */
public final class Device {
    public static final int VIDEO_MS = 1000;

    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int video : new int[] {R.raw.xxjgame_kaipin2, R.raw.start_1440}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + video);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        return controller.setup();
    }

    /** The page calls name with message. */
    public static void call(Activity screen, String name, String message) {
        EgretNativeAndroid runtime = screen instanceof com.xy.fusion.game.MainActivity
                ? ((com.xy.fusion.game.MainActivity) screen).nativeAndroid
                : ((org.egret.android_template.MainActivity) screen).nativeAndroid;
        runtime.callFromPage(name, message);
        ShadowLooper.idleMainLooper();
    }

    /** What the tag logged, in order. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The calls that native code made to the page, as "name message". */
    public static List<String> toPage() {
        return logs(EgretNativeAndroid.TAG).stream().filter(m -> m.startsWith("callExternalInterface "))
                .map(m -> m.substring("callExternalInterface ".length())).collect(Collectors.toList());
    }

    /** Answers the dialog on top: OK with text typed into its field, or cancel. */
    public static void answer(boolean ok, String text) {
        AlertDialog dialog = (AlertDialog) top();
        if (text != null) {
            ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        }
        dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog on top: the last one shown that still shows. */
    public static Dialog top() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The video surface appears, and the video plays for ms. */
    public static void playSurface(Activity screen, long ms) {
        SurfaceView surface = screen.findViewById(R.id.xxjgame_sfVideoView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The last view of type laid over the screen's content, such as the cover or the enter button. */
    public static <T extends View> T over(Activity screen, Class<T> type) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    public static boolean coverShows(Activity screen) {
        ImageView cover = over(screen, ImageView.class);
        return cover != null && cover.getVisibility() == View.VISIBLE && cover.getDrawable() != null;
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
