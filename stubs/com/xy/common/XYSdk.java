// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server. XY's
// sign-in is a plain stand-in (an account dialog), its billing answers unpaid unless a test sets
// it paid, and its data service logs what it is given under the tag "XYSdk".
package com.xy.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.xy.common.callback.XYCallback;
import com.xy.common.data.XYUserInfo;
import com.xy.praise.XyPraise;

import java.util.UUID;

public class XYSdk {
    private static final String TAG = "XYSdk";
    private static final XYSdk INSTANCE = new XYSdk();
    private static boolean paid;

    private String gameId;
    private XYUserInfo user;

    public static XYSdk getInstance() {
        return INSTANCE;
    }

    /** For tests alone: whether payments succeed (unpaid until set). */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity, boolean debug, Bundle params, XYCallback callback) {
        gameId = params.getString("gameId");
        Log.i(TAG, "init gameId=" + gameId + " debug=" + debug);
        if (callback != null) {
            callback.onSuccess(new Bundle());
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onCreate " + activity.getLocalClassName());
    }

    /** The account dialog: "user" for a name, -1 for an empty one, -2 on cancel. */
    public void login(Activity activity, XYCallback callback) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("XY账号登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        callback.onFail(-1, "请输入账号");
                        return;
                    }
                    user = new XYUserInfo();
                    user.id = String.valueOf(name.hashCode() & 0x7fffffff);
                    user.nickName = name;
                    user.sex = "0";
                    user.token = UUID.randomUUID().toString().replace("-", "");
                    user.loginTime = String.valueOf(System.currentTimeMillis() / 1000);
                    Bundle data = new Bundle();
                    data.putSerializable("user", user);
                    callback.onSuccess(data);
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onFail(-2, "取消登录"))
                .show();
    }

    public void logout(Activity activity, XYCallback callback) {
        user = null;
        if (callback != null) {
            callback.onSuccess(new Bundle());
        }
    }

    public void recharge(Activity activity, Bundle order, XYCallback callback) {
        Log.i(TAG, "recharge gameId=" + gameId + " " + order + " paid=" + paid);
        if (!paid) {
            callback.onFail(-1, "支付未完成");
            return;
        }
        Bundle data = new Bundle();
        data.putString("msg", "支付成功");
        callback.onSuccess(data);
    }

    public void loadGameInfo(Activity activity, Bundle data) {
        Log.i(TAG, "loadGameInfo " + data);
    }

    public void createRoleInfo(Activity activity, Bundle data) {
        Log.i(TAG, "createRoleInfo " + data);
    }

    public void registerInfo(Activity activity, Bundle data) {
        Log.i(TAG, "registerInfo " + data);
    }

    public void upgradeRoleInfo(Activity activity, Bundle data) {
        Log.i(TAG, "upgradeRoleInfo " + data);
    }

    public void getPraiseStatus(Activity activity, XYCallback callback) {
        Bundle status = XyPraise.status(activity, user == null ? null : user.id);
        if (status == null) {
            callback.onFail(-1, XyPraise.NO_ACCOUNT);
        } else {
            callback.onSuccess(status);
        }
    }

    public void getPraiseLinkUrl(Activity activity, XYCallback callback) {
        callback.onSuccess(XyPraise.link(activity));
    }

    public void submitPraiseImage(Activity activity, String imgFilePath, String uid, String gameUid, String serverId,
                                  String nickname, String level, String vipLevel, XYCallback callback) {
        answer(XyPraise.submitImage(activity, uid), callback);
    }

    public void getPraiseGift(Activity activity, String uid, String serverId, String gameUid, String roleName,
                              String area, String serverName, String roleLevel, XYCallback callback) {
        answer(XyPraise.takeGift(activity, uid), callback);
    }

    private static void answer(String refusal, XYCallback callback) {
        if (refusal == null) {
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(-1, refusal);
        }
    }
}
