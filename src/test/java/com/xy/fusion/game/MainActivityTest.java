/*
 * Checks the launcher's hand-off and the com.xy.fusion.game screen, whose sign-in, billing and
 * exit go through MiCommplatform. Each test gets a freshly started screen and drives it through
 * page calls, dialog answers and keys. It then asserts on the calls sent back to the page, entries
 * under the SDK tags, toasts and dialogs. Static switches such as XyConfig.is_login,
 * XyConfig.is_pay and the stub's pay result are changed inside try and restored in finally.
 * Several assertions pick log or page-call entries by index, so they depend on the entries the
 * start and earlier steps left.
 */
package com.xy.fusion.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xy.Device;
import com.xy.start.Phone;
import com.xy.GameSplashActivity;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.xxj.mi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.xy.Device.answer;
import static com.xy.Device.call;
import static com.xy.Device.logs;
import static com.xy.Device.toPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Semicolon-separated pay fields; the first, 6, is the amount that reappears as "amount=6" in
     * the billing log.
     */
    private static final String PAY = "6;gameUid;role;p1;gems;role1;s1;order1;server;10;e1;e2";
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    @Before
    public void startScreen() {
        controller = Device.start(MainActivity.class);
        screen = controller.get();
    }

    private void login(String name) {
        call(screen, "login", "onLogin");
        answer(true, name);
    }

    /** XyUtil.isFastClick drops a pay that follows another within a second. */
    private void pay(String message) throws InterruptedException {
        // 1100 ms is 100 ms past the one-second window, and this is a real sleep rather than
        // looper time.
        Thread.sleep(1100);
        call(screen, "pay", message);
    }

    @Test
    public void startHandsOffToTheGamePageWithTheSdkStarted() {
        // A second, separate splash is built to check the hand-off; the initialize log, cover and
        // agreement assertions below come from the screen started before the test.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertTrue(logs("EgretNative").contains("initialize https://client.game.example/index_cfg/apk_v1.0.0/index_android_10070.html"));
        assertTrue(Device.coverShows(screen));
        assertEquals("528", XyConfig.gameId);
        assertEquals("5333088", ChannelConfig.xyChannelId);
        // Exactly one entry: only the started MainActivity reported the agreement, and the splash
        // added nothing under this tag.
        assertEquals(List.of("onUserAgreed com.xy.fusion.game.MainActivity"), logs("MiCommplatform"));
    }

    @Test
    public void initAnswersTheNamedFunctionWithTheChannel() {
        call(screen, "init", "onInit");
        // The page receives the function name it passed, with the channel 10070 as the message.
        assertEquals(List.of("onInit 10070"), toPage());
    }

    @Test
    public void skipButtonTapSendsClickJump() {
        View skip = screen.findViewById(R.id.xxjgame_button);
        call(screen, "showJumpBtn", "");
        // This first tap, before any video was asked for, already sends clickJump, so two taps
        // give two entries.
        skip.performClick();
        call(screen, "sendToNative", "cb");
        // Zero milliseconds of play never reaches the end, so no sendToJS joins the two clickJump
        // calls.
        Device.playSurface(screen, 0);
        call(screen, "showJumpBtn", "");
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(List.of("clickJump 点击跳过视频", "clickJump 点击跳过视频"), toPage());
        assertEquals(View.GONE, skip.getVisibility());
    }

    @Test
    public void videoPlayedToItsEndSendsSendToJs() {
        call(screen, "sendToNative", "cb");
        // 999 ms is one short of VIDEO_MS, so nothing is sent yet; the next 1 ms brings the total
        // to 1000 and the completion sends sendToJS.
        Device.playSurface(screen, Phone.VIDEO_MS - 1);
        assertTrue(toPage().isEmpty());
        Device.playSurface(screen, 1);
        assertEquals(List.of("sendToJS 视频播放结束"), toPage());
    }

    @Test
    public void loginSendsTheVerifiedAccountToTheNamedFunction() throws Exception {
        login("alice");
        assertEquals(1, toPage().size());
        String[] sent = toPage().get(0).split(" ", 2);
        assertEquals("onLogin", sent[0]);
        JSONObject json = new JSONObject(sent[1]);
        // The uid is prefixed with the channel id 5333088 checked in the start test, then an
        // underscore.
        assertTrue(json.getString("uid").startsWith("5333088_"));
        assertEquals("alice", json.getString("username"));
        assertEquals("10070", json.getString("channelid"));
        assertFalse(json.getString("token").isEmpty());
        assertFalse(Device.coverShows(screen));
    }

    @Test
    public void failedSignInsReachNoPageAndCoverStays() {
        call(screen, "showLoginBtn", "");
        // Each failure is answered differently: the enter button's dialog is cancelled (-12), an
        // empty name gives -102, and the second of two back-to-back logins gets -18006 while the
        // first is pending, after which the first is cancelled.
        Phone.over(screen, Button.class).performClick();
        answer(false, null);
        login("");
        call(screen, "login", "onLogin");
        call(screen, "login", "onLogin");
        answer(false, null);
        assertTrue(toPage().isEmpty());
        assertTrue(Device.coverShows(screen));
        assertTrue(Phone.over(screen, Button.class).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loginClosedByIsLoginShowsNotice() {
        XyConfig.is_login = "0";
        try {
            call(screen, "login", "onLogin");
        } finally {
            // Restored in finally, so the switch is back to "1" even if the call throws.
            XyConfig.is_login = "1";
        }
        assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        // The notice is a toast and no sign-in dialog is shown, so the check runs before the SDK
        // is asked.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void payCompletesOnlyWhenMiBillingPays() throws Exception {
        login("bob");
        pay(PAY);
        // With the unpaid code -18003, the page still holds only the login call.
        assertEquals(1, toPage().size());
        // Entry 0 is the start's onUserAgreed, so entry 1 is the first miUniPay.
        assertTrue(logs("MiCommplatform").get(1).endsWith("amount=6 -> -18003"));
        MiCommplatform.setPayResultForTest(0);
        try {
            pay(PAY + ";http://cb");
        } finally {
            MiCommplatform.setPayResultForTest(-18003);
        }
        assertEquals("payComplete success", toPage().get(1));
    }

    @Test
    public void payChecksStopBadPays() throws Exception {
        pay(PAY);
        // Before sign-in the pay never reaches billing, so onUserAgreed stays the only entry.
        assertTrue(logs("MiCommplatform").size() == 1);
        login("carol");
        XyConfig.is_pay = "0";
        try {
            pay(PAY);
        } finally {
            XyConfig.is_pay = "1";
        }
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        pay("6.5;gameUid;role;p1;gems;role1;s1;order1;server;10;e1;e2");
        pay(PAY);
        // No sleep: this follows the previous pay within a second and is dropped as a fast click.
        call(screen, "pay", PAY);
        // Exactly one order among the five pays; the pays that came before sign-in, while is_pay
        // was closed, with the fractional amount 6.5, or too soon all stopped without an order.
        assertEquals(1, logs("XYSDK").stream().filter(m -> m.startsWith("order ")).count());
    }

    @Test
    public void roleReportsCarryEachFieldInPlace() {
        // Message fields in order: uid, serverId, roleId, roleName, serverName, level, two more
        // fields, a version, createRoleTime and one more.
        call(screen, "enterGame", "u1;s1;r1;hero;server1;5;0;x;v1;1700000000;party");
        call(screen, "createRole", "u1;s1;r1;hero;server1;1;0;x;v1;1700000000;party");
        call(screen, "playerInfo", "u1;s1;r1;hero;area1;1;0;x;v1;1700000000;party");
        call(screen, "playerInfo", "u1;s1;r1;hero;area1;6;0;x;v1;1700000000;party");
        String fields = "uid=u1, serverId=s1, serverName=%s, roleId=r1, roleName=hero, level=%s, createRoleTime=1700000000}";
        // Four calls give three entries: the level-1 playerInfo adds nothing, or it would sit
        // between createRoleInfo and upgradeRoleInfo.
        assertEquals(List.of("loadGameInfo RoleInfo{" + String.format(fields, "server1", "5"),
                "createRoleInfo RoleInfo{" + String.format(fields, "server1", "1"),
                "upgradeRoleInfo RoleInfo{" + String.format(fields, "area1", "6")),
                logs("XYSDK").subList(logs("XYSDK").size() - 3, logs("XYSDK").size()));
    }

    @Test
    public void logoutBringsTheCoverBackAndTellsThePage() {
        login("dave");
        call(screen, "logout", "");
        // Entry 0 is the login; an empty message leaves a trailing space after each name.
        assertEquals(List.of("logoutcomplete ", "logout "), toPage().subList(1, 3));
        assertTrue(Device.coverShows(screen));
    }

    @Test
    public void backKeyOpensMiExitAndOnlyConfirmFinishes() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The key press is not reported as handled; the exit dialog answers it, and only its
        // confirm finishes the screen.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        answer(false, null);
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        answer(true, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreementHelpAndAccountCancelReachTheSdk() {
        call(screen, "showUserAgrement", "");
        assertEquals("用户协议", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        // With the second field empty, the third field is shown as a toast.
        call(screen, "helpService", "s1;;客服暂不可用;1");
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
        Intent help = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/kf"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        // The earlier start turned activity checking on, so the view intent resolves only after
        // this browser is registered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(help, browser);
        call(screen, "helpService", "s1;https://help.example/kf;msg;1");
        assertEquals(help.getData(), shadowOf(screen).getNextStartedActivity().getData());
        call(screen, "cancelAccount", "");
        answer(true, null);
        // The confirmed account cancellation sends only logoutcomplete, without the logout call
        // that the logout test sees.
        assertEquals(List.of("logoutcomplete "), toPage());
    }

    @Test
    public void praiseGiftFollowsTheScreenshotOnce() {
        login("erin");
        call(screen, "getPraiseStatus", "");
        call(screen, "getPraiseGift", "acc1;528;s1;r1;erin;5;60");
        call(screen, "submitPraiseImage", "acc1;528;server;r1;erin;5;v1");
        call(screen, "getPraiseGift", "acc1;528;s1;r1;erin;5;60");
        call(screen, "getPraiseGift", "acc1;528;s1;r1;erin;5;60");
        // Starting after the login call: the gift fails before the screenshot, succeeds once after
        // it, and fails on a repeat.
        assertEquals(List.of("getPraiseStatus {\"isSubmitImage\":false,\"isGetGift\":false}", "getPraiseGift onFail",
                "submitPraiseImage onSuccess", "getPraiseGift onSuccess", "getPraiseGift onFail"), toPage().subList(1, 6));
        call(screen, "getPraiseLinkUrl", "");
        // No browser is registered in this test, so the link cannot be opened.
        assertEquals("链接错误或无浏览器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showQqWithoutQqTellsThePage() {
        call(screen, "showQQ", "group;k123");
        // Nothing installed on this phone handles the QQ request, so the page is told that QQ is
        // missing.
        assertEquals(List.of("showQQCall 未安装手Q或安装的版本不支持"), toPage());
    }

    @Test
    public void pauseAndResumeReachTheRuntime() {
        controller.pause().resume();
        List<String> runtime = logs("EgretNative");
        // The last two runtime entries are pause then resume, in the order the lifecycle calls
        // came.
        assertEquals(List.of("pause", "resume"), runtime.subList(runtime.size() - 2, runtime.size()));
    }
}
