// Plain stand-in for the Xiaomi game SDK (sign-in and billing service); no Xiaomi code or server.
// Sign-in is an account dialog, billing answers unpaid (-18003) unless a test sets another code,
// and the exit is a confirm dialog. What it is asked is logged under the tag "MiCommplatform".
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static int payResult = -18003;

    private OnLoginProcessListener pendingLogin;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** For tests alone: the code that the next payments answer (-18003, unpaid, until set). */
    public static void setPayResultForTest(int code) {
        payResult = code;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed " + activity.getLocalClassName());
    }

    /** 0 with the account for a name, -102 for an empty one, -12 on cancel, -18006 while open. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (pendingLogin != null) {
            listener.finishLoginProcess(-18006, null);
            return;
        }
        pendingLogin = listener;
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("小米账号登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        finishLogin(-102, null);
                    } else {
                        // The uid is the typed name's hash with the sign bit cleared, so a name
                        // always gets the same uid; the Xiaomi SDK takes the account from its own
                        // sign-in instead.
                        String uid = String.valueOf(name.hashCode() & 0x7fffffff);
                        finishLogin(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), name));
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> finishLogin(-12, null))
                .show();
    }

    private void finishLogin(int code, MiAccountInfo accountInfo) {
        OnLoginProcessListener listener = pendingLogin;
        pendingLogin = null;
        listener.finishLoginProcess(code, accountInfo);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        // No payment screen is shown: the set code is answered at once, unlike the Xiaomi SDK,
        // which runs its own payment flow.
        Log.i(TAG, "miUniPay " + buyInfo + " -> " + payResult);
        listener.finishPayProcess(payResult);
    }

    /** 10001 when the player confirms the exit, 10002 when they stay. */
    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
