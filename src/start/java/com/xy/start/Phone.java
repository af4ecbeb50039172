/*
 * Drives one game screen from standard input. run opens the starting screen and follows any
 * hand-off it makes. It then applies each line with act and prints what changed with report, until
 * input ends or the screen finishes. report keeps counts of the logs, toasts and dialogs already
 * printed, so each one prints once, and it keeps the fake video surface in step with the video
 * view's visibility. The static helpers keep no instance state, so the test classes build and
 * drive screens the same way through them.
 */
package com.xy.start;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.xy.GameSplashActivity;
import com.xy.xxj.mi.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs a screen under Robolectric, Android's host here, on a phone with no other apps
 * that reports OpenGL ES 2.0. It reads lines from standard input and plays the game page
 * ("NAME MESSAGE", a page call) and the device (the words in {@link #act}), then prints what the
 * native side sent back to the page, the SDK's reports, each toast, dialog and started intent, and
 * the screen finishing. -Dscreen=template starts the template screen instead of the launcher.
 * Its static members are the phone that the tests use too.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    /**
     * The duration each intro video reports to the shadow media player. "end" idles the looper
     * this long, and tests play the surface for it to reach a video's completion.
     */
    public static final int VIDEO_MS = 1000;
    /**
     * Only log entries under these tags are printed by report; entries under other tags are still
     * counted, so they are never printed later.
     */
    private static final Set<String> REPORTED = Set.of(EgretNativeAndroid.TAG, "MiCommplatform", "XYSDK", "XYSdk", "Soul");

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    /**
     * Entries already handled in ShadowLog's, ShadowToast's and ShadowDialog's cumulative lists,
     * so each report prints only what came after the previous one.
     */
    private int logs, toasts, dialogs;
    /**
     * Whether the fake surface was last told it was created; report compares it with the video
     * view's visibility and fires the callbacks only on a change.
     */
    private boolean surfaceUp;

    /** Builds the screen on this phone and takes it to resumed. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails a start of an activity that nothing
        // resolves, so a screen cannot silently start a missing activity; tests that open a link
        // must first register a resolver.
        shadowOf(app).checkActivities(true);
        // Both raw videos are registered with a 1000 ms duration and no preparation delay, so a
        // player given either one prepares at once and completes after VIDEO_MS of looper time.
        for (int video : new int[] {R.raw.xxjgame_kaipin2, R.raw.start_1440}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + video);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        ConfigurationInfo gl = new ConfigurationInfo();
        // Set on the controller's unstarted activity before setup, so that create already sees a
        // device reporting OpenGL ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // setup takes the activity through create, start, post-create, resume and visible, and
        // returns the controller.
        return controller.setup();
    }

    /** The runtime that hosts the screen's game page. */
    public static EgretNativeAndroid page(Activity screen) {
        // Any screen other than the two MainActivity classes fails the cast with a
        // ClassCastException.
        return screen instanceof com.xy.fusion.game.MainActivity
                ? ((com.xy.fusion.game.MainActivity) screen).nativeAndroid
                : ((org.egret.android_template.MainActivity) screen).nativeAndroid;
    }

    /** Answers the dialog on top: OK with text typed into its field, or cancel; false with none. */
    public static boolean answer(boolean ok, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog top = null;
        // The walk goes from the newest shown dialog backwards and stops at the first one still
        // showing, so dialogs already dismissed are skipped.
        for (int i = shown.size() - 1; top == null && i >= 0; i--) {
            top = shown.get(i).isShowing() ? shown.get(i) : null;
        }
        // A missing top dialog also lands here, since instanceof is false for null.
        if (!(top instanceof AlertDialog)) {
            return false;
        }
        EditText field = find(top.getWindow().getDecorView(), EditText.class);
        // Text is typed only for OK, only when it is not null, and only if the dialog holds an
        // EditText; the first one in depth-first order is used.
        if (ok && field != null && text != null) {
            field.setText(text);
        }
        ((AlertDialog) top).getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        return true;
    }

    /** The last view of type that the screen laid over its content: the cover, the enter button. */
    public static <T extends View> T over(Activity screen, Class<T> type) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Children are scanned from the last one added, so the view most recently laid over the
        // content wins; null when none matches.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** The video surface is created, or destroyed, as a device does when its view shows or hides. */
    public static void surface(Activity screen, boolean created) {
        SurfaceView view = screen.findViewById(R.id.xxjgame_sfVideoView);
        // Robolectric never creates a surface by itself, so every callback registered on the fake
        // holder is called by hand with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(view.getHolder());
            } else {
                callback.surfaceDestroyed(view.getHolder());
            }
        }
    }

    /**
     * Depth-first search in child order that checks the view itself first, so the first match
     * found is returned, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        // -Dscreen=template picks the template screen; any other value, or none, starts the
        // launcher screen.
        open(new Intent(app, "template".equals(System.getProperty("screen"))
                ? org.egret.android_template.MainActivity.class : GameSplashActivity.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at end of input or as soon as the current screen is finishing; blank lines
        // are neither echoed nor acted on.
        for (String line; (line = in.readLine()) != null && !controller.get().isFinishing(); ) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                act(line.trim());
                report();
            }
        }
    }

    /** Starts the screen of the intent; a screen that hands off and finishes is followed. */
    private void open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; the class is loaded by name and must be an Activity
        // subclass.
        controller = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // A newly built screen has no surface yet, so the next report fires surfaceCreated if its
        // video view is visible.
        surfaceUp = false;
        Intent next = report();
        // A screen that finished during setup after starting another is replaced by the one it
        // started, and this recurses along the chain.
        if (controller.get().isFinishing() && next != null) {
            open(next);
        }
    }

    /** A device word, or a page call. */
    private void act(String line) {
        Activity screen = controller.get();
        // Splitting at the first space only: "pay 6;a;b" gives the word "pay" and the message
        // "6;a;b"; a bare word gets an empty message.
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "back":
                // Both the down and the up event are sent, as a key press on a device delivers
                // them.
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "skip":
                tap(screen.findViewById(R.id.xxjgame_button));
                break;
            case "enter":
                tap(over(screen, Button.class));
                break;
            case "ok":
            case "cancel":
                if (!answer(words[0].equals("ok"), rest)) {
                    System.out.println("(no dialog shows)");
                }
                break;
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "end":
                // Advancing the main looper by VIDEO_MS lets a video that started playing reach
                // its completion callback.
                shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(VIDEO_MS));
                break;
            case "permission":
                String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Only the word "granted" grants the storage permissions; any other text, or none,
                // denies them.
                boolean granted = rest.equals("granted");
                if (granted) {
                    shadowOf(app).grantPermissions(storage);
                } else {
                    shadowOf(app).denyPermissions(storage);
                }
                int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                // Request code 1 is the one the template test also uses; both results follow the
                // single granted flag.
                screen.onRequestPermissionsResult(1, storage, new int[] {result, result});
                break;
            default:
                // Any other word is passed to the screen's runtime as a call from the page, the
                // rest of the line being its message.
                page(screen).callFromPage(words[0], rest);
        }
    }

    private static void tap(View button) {
        // isShown also requires every ancestor to be visible, so a button under a hidden parent is
        // not tapped.
        if (button != null && button.isShown()) {
            button.performClick();
        } else {
            System.out.println("(that button is not shown)");
        }
    }

    /** Prints what happened since the last report; answers the last activity intent started. */
    private Intent report() {
        SurfaceView video = controller.get().findViewById(R.id.xxjgame_sfVideoView);
        // The fake surface follows the view: if the view became visible while the surface is down,
        // surfaceCreated fires; if it stopped being visible while up, surfaceDestroyed fires.
        if (video != null && (video.getVisibility() == View.VISIBLE) != surfaceUp) {
            surfaceUp = !surfaceUp;
            surface(controller.get(), surfaceUp);
        }
        // Idling runs the work posted to the main looper before anything is read, so this action's
        // results are printed now.
        shadowOf(app.getMainLooper()).idle();
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            if (REPORTED.contains(items.get(logs).tag)) {
                System.out.println(items.get(logs).tag + ": " + items.get(logs).msg);
            }
        }
        // Only the latest toast's text is printed, even if several toasts were shown since the
        // previous report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        for (; dialogs < shownDialogs.size(); dialogs++) {
            if (shownDialogs.get(dialogs) instanceof AlertDialog) {
                AlertDialog dialog = (AlertDialog) shownDialogs.get(dialogs);
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
            }
        }
        Intent last = null;
        // Draining the started-activity queue prints each intent once; the last one is returned so
        // that open can follow a hand-off.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; last = started) {
            System.out.println("intent: " + started);
        }
        if (controller.get().isFinishing()) {
            System.out.println("finished: " + controller.get().getLocalClassName());
        }
        return last;
    }
}
