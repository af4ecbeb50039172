/*
 * Checks the template screen, which signs in and bills through XYSdk. It reports channel 10110,
 * keeps the screen on and ends the game on back without a dialog. Each test gets a freshly started
 * screen and drives it through page calls and dialog answers. It asserts on page calls, XYSdk and
 * runtime log entries, toasts and Constant.gameUser. The paid switch is restored in finally, and
 * several checks read log entries at fixed indexes that follow the start's own entries.
 */
package org.egret.android_template;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import com.xy.Device;
import com.xy.start.Phone;
import com.xy.common.XYSdk;
import com.xy.common.data.Constant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.xy.Device.answer;
import static com.xy.Device.call;
import static com.xy.Device.logs;
import static com.xy.Device.toPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fields here differ in order from the fusion test; the pay's sid comes from the latest
     * playerInfo, not from this message.
     */
    private static final String PAY = "6;uid1;role;p1;gems;gameUid;s1;order1;server;10;e1;e2";
    private MainActivity screen;

    @Before
    public void startScreen() {
        screen = Device.start(MainActivity.class).get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void startLoadsTheTemplatePageAndKeepsTheScreenOn() {
        assertTrue(logs("EgretNative").contains("initialize https://client.game.example/index_cfg/apk_v1.0.0/index_android_10060.html"));
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(Device.coverShows(screen));
        // At 360 dp and xxhdpi the screen is 1080 px wide; the screen sets the density so that 320
        // dp span that width, 1080 / 320 = 3.375 instead of xxhdpi's 3.0.
        assertEquals(1080 / 320f, screen.getResources().getDisplayMetrics().density, 0f);
    }

    @Test
    public void initAnswersTheNamedFunctionWithTheChannel() {
        call(screen, "init", "onInit");
        assertEquals(List.of("onInit 10110"), toPage());
    }

    @Test
    public void introVideoSkippedThenPlayedToItsEnd() {
        call(screen, "sendToNative", "");
        call(screen, "showJumpBtn", "");
        // Zero milliseconds of play lets the tap skip before the end; the second play of VIDEO_MS
        // reaches completion.
        Device.playSurface(screen, 0);
        screen.findViewById(com.xy.xxj.mi.R.id.xxjgame_button).performClick();
        call(screen, "sendToNative", "");
        Device.playSurface(screen, Phone.VIDEO_MS);
        assertEquals(List.of("clickJump 点击跳过视频", "sendToJS 视频播放结束"), toPage());
    }

    @Test
    public void loginAnswersTheNamedFunctionOrTheEnterButtonsOwn() throws Exception {
        call(screen, "login", "onLogin");
        answer(false, null);
        // A cancel only shows a toast and nothing reaches the page.
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        call(screen, "login", "onLogin");
        // An empty name also reaches no page and leaves the cover up.
        answer(true, "");
        assertTrue(toPage().isEmpty());
        assertTrue(Device.coverShows(screen));

        call(screen, "login", "onLogin");
        answer(true, "frank");
        call(screen, "showLoginBtn", "");
        Phone.over(screen, Button.class).performClick();
        answer(true, "grace");
        String[] named = toPage().get(0).split(" ", 2);
        String[] button = toPage().get(1).split(" ", 2);
        assertEquals("onLogin", named[0]);
        assertEquals("frank", new JSONObject(named[1]).getString("username"));
        // A login from the enter button answers its own fixed name, ky_adr_sdk_logincomplete, not
        // the function the page named.
        assertEquals("ky_adr_sdk_logincomplete", button[0]);
        assertEquals("grace", new JSONObject(button[1]).getString("username"));
        assertEquals("10110", new JSONObject(button[1]).getString("channelid"));
        assertFalse(Device.coverShows(screen));
    }

    @Test
    public void payCompletesOnlyWhenXyBillingPays() {
        call(screen, "pay", PAY);
        // The unpaid result shows its code -1 in the toast, and the page gets nothing.
        assertEquals("支付未完成：-1", ShadowToast.getTextOfLatestToast());
        XYSdk.setPaidForTest(true);
        try {
            call(screen, "pay", PAY);
        } finally {
            XYSdk.setPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("payComplete success"), toPage());
    }

    @Test
    public void roleReportsAndPlayerInfoGiveTheSidOfLaterPays() {
        call(screen, "enterGame", "u1;s7;r1;hero;area;3;0;x;v1;0;e2");
        call(screen, "createRole", "u1;s7;r1;hero;area;1;0;x;v1;0;e2");
        call(screen, "playerInfo", "u1;s8;r1;hero;area;4;0;x;v1;0;e2");
        // The latest playerInfo overwrites the stored server id, s7 becoming s8.
        assertEquals("s8", Constant.gameUser.serverId);
        call(screen, "pay", PAY);
        List<String> sdk = logs("XYSdk");
        // Entries 0 and 1 come from the start. The playerInfo then logs both registerInfo and
        // upgradeRoleInfo, and the pay's recharge carries sid=s8.
        assertTrue(sdk.get(2).startsWith("loadGameInfo ") && sdk.get(2).contains("serverId=s7"));
        assertTrue(sdk.get(3).startsWith("createRoleInfo "));
        assertTrue(sdk.get(4).startsWith("registerInfo ") && sdk.get(4).contains("uid=u1"));
        assertTrue(sdk.get(5).startsWith("upgradeRoleInfo ") && sdk.get(5).contains("level=4"));
        assertTrue(sdk.get(6).startsWith("recharge ") && sdk.get(6).contains("sid=s8"));
    }

    @Test
    public void logoutTellsThePage() {
        call(screen, "logout", "");
        assertEquals(List.of("logoutcomplete "), toPage());
    }

    @Test
    public void backKeyEndsTheGame() {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Unlike the fusion screen, no exit dialog is shown; the runtime is told exitGame and the
        // screen finishes.
        assertTrue(logs("EgretNative").contains("exitGame"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void praiseGiftFollowsTheScreenshotOnce() {
        call(screen, "login", "onLogin");
        answer(true, "heidi");
        call(screen, "getPraiseStatus", "");
        call(screen, "getPraiseGift", "acc2;s1;g1;hero;area;server;5");
        call(screen, "submitPraiseImage", "img.png;acc2;g1;s1;hero;5;v1");
        call(screen, "getPraiseGift", "acc2;s1;g1;hero;area;server;5");
        call(screen, "getPraiseGift", "acc2;s1;g1;hero;area;server;5");
        call(screen, "getPraiseLinkUrl", "");
        // Unlike the fusion screen, the link call answers onSuccess on the page instead of a
        // toast.
        assertEquals(List.of("getPraiseStatus {\"isSubmitImage\":false,\"isGetGift\":false}", "getPraiseGift onFail",
                "submitPraiseImage onSuccess", "getPraiseGift onSuccess", "getPraiseGift onFail", "getPraiseLinkUrl onSuccess"),
                toPage().subList(1, 7));
    }

    @Test
    public void storagePermissionResultIsToasted() {
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // Results -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(1, storage, new int[] {-1, -1});
        assertEquals("请开启存储权限", ShadowToast.getTextOfLatestToast());
        // Granted in the shadow application too, so the app's permission state matches the granted
        // results below.
        org.robolectric.Shadows.shadowOf(screen.getApplication()).grantPermissions(storage);
        screen.onRequestPermissionsResult(1, storage, new int[] {0, 0});
        assertEquals("存储权限开启成功", ShadowToast.getTextOfLatestToast());
    }
}
