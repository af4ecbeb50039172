// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.praise.XyPraise;

/**
 * The SDK's entry point. It creates the channel adapter, com.xy.XYFunction, when the application
 * attaches, and hands it each call that it has a method for.
 */
public class XYSdk {
    private static final String ADAPTER = "com.xy.XYFunction";
    private static final XYSdk INSTANCE = new XYSdk();

    private XYSDKInterface adapter;

    public static XYSdk getInstance() {
        return INSTANCE;
    }

    public void attachBaseContext(Application application, Context base) {
        try {
            adapter = (XYSDKInterface) Class.forName(ADAPTER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no channel adapter " + ADAPTER, e);
        }
        adapter.attachBaseContext(application, base);
    }

    /** The adapter has no per-screen attach: nothing to hand on. */
    public void attachBaseContext(Activity activity, Context base) {
    }

    public void initApplication(Application application) {
        adapter.initApplication(application);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        adapter.onConfigurationChanged(application, newConfig);
    }

    public void onTerminate(Application application) {
        adapter.onTerminate(application);
    }

    public void setUserListener(UserListener listener) {
        adapter.mUserListener = listener;
    }

    public void init(Activity activity, MidCallback callback) {
        adapter.init(activity, callback);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        adapter.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        adapter.onStart(activity);
    }

    public void onPause(Activity activity) {
        adapter.onPause(activity);
    }

    public void onResume(Activity activity) {
        adapter.onResume(activity);
    }

    public void onStop(Activity activity) {
        adapter.onStop(activity);
    }

    public void onRestart(Activity activity) {
        adapter.onRestart(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        adapter.onNewIntent(activity, intent);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        adapter.onWindowFocusChanged(activity, hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        adapter.onSaveInstanceState(activity, outState);
    }

    public void onDestroy(Activity activity) {
        adapter.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        adapter.onConfigurationChanged(activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        adapter.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return adapter.onKeyDown(activity, keyCode, event);
    }

    public void login(Activity activity) {
        adapter.login(activity);
    }

    public void logout(Activity activity) {
        adapter.logout(activity);
    }

    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        adapter.recharge(activity, payInfo, callback);
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        adapter.createRoleInfo(activity, roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        adapter.loadGameInfo(activity, roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        adapter.upgradeRoleInfo(activity, roleInfo);
    }

    public void showUserAgrement(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后进入游戏。")
                .setPositiveButton("同意", null)
                .show();
    }

    /** Opens the customer-service page at url, or shows message where nothing can open it. */
    public void showHelpService(String serverId, String url, String message, String type, Activity activity) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Asks for confirmation; a confirmed cancel signs the account out through the adapter. */
    public void SDKShowCancelAccount(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("注销账号")
                .setMessage("注销后账号将无法登录，确定注销吗？")
                .setPositiveButton("注销", (dialog, which) -> adapter.logout(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    public void getPraiseStatus(Activity activity, String accountId, XYCallback callback) {
        Bundle status = XyPraise.status(activity, accountId);
        if (status == null) {
            callback.onFail(-1, XyPraise.NO_ACCOUNT);
        } else {
            callback.onSuccess(status);
        }
    }

    public void getPraiseLinkUrl(Activity activity, String channelId, XYCallback callback) {
        callback.onSuccess(XyPraise.link(activity));
    }

    public void submitPraiseImage(Activity activity, String accountId, String gid, String serverName, String roleId,
                                  String nickName, String levelName, String vipLevel, String channelId, XYCallback callback) {
        answer(XyPraise.submitImage(activity, accountId), callback);
    }

    public void getPraiseGift(Activity activity, String accountId, String gid, String serverId, String roleId,
                              String nickName, String levelName, String money, String channelId, XYCallback callback) {
        answer(XyPraise.takeGift(activity, accountId), callback);
    }

    private static void answer(String refusal, XYCallback callback) {
        if (refusal == null) {
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(-1, refusal);
        }
    }
}
