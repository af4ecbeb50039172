/*
 * Connects the game's common SDK interface to the MiCommplatform SDK for login, payment and exit.
 * login shows a blocking dialog and runs miLogin. It then sends the Mi uid and session to
 * ChannelLoginUtil.loginVerify and reports the verified user to the inherited mUserListener.
 * recharge first gets an order from ChannelPayUtil, then passes it to miUniPay and maps the result
 * onto the caller's MidCallback. The two flows share channel_uid, which is set only after a
 * verified login and copied into each PayInfo, so recharge should follow a successful login.
 */
package com.xy;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.AppUtil;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XYFunction extends XYSDKInterface {

    private MidCallback loginCallback;
    private MidCallback payCallback;

    /**
     * Holds loginUserInfo.xyuid from a successful loginVerify, and becomes the first argument of
     * the XYUserInfo built there.
     */
    private String newxyUid;
    private String channel_uid;//渠道的loginuid

    public static MiAppInfo appInfo;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
    }

    @Override
    public void init(Activity activity, MidCallback callback) {
        super.init(activity, callback);

    }

    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        // Reports user agreement to MiCommplatform each time the host activity is created.
        MiCommplatform.getInstance().onUserAgreed(activity);
    }

    /**
     * The hooks from here through onRequestPermissionsResult do nothing for this channel.
     */
    public void onStart(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    public void onRestart(Activity activity) {

    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {

    }
    public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event) {

        // The exit flow starts for any keyCode because the key is not checked, and the method
        // returns false so the event is not marked as consumed.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // 10001: 确认退出
                if (code == 10001) {
                    // Only this code finishes the activity; any other exit code leaves it running.
                    activity.finish();
                }
            }
        });

        return false;
    }

    @Override
    public void login(final Activity activity) {

        // The dialog cannot be cancelled, so it blocks input until finishLoginProcess dismisses
        // it, which happens first for every result code.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("小米游戏账号登录中, 请稍候...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo userInfo) {
                pd.dismiss();
                // Every non-zero code reports loginFail with -1 and differs only in the message;
                // only 0 goes on to verification.
                switch (code) {
                    case -18006:
                        mUserListener.loginFail(-1, "小米登录操作正在进行中");//登录操作正在进行中
                        break;
                    case -102:
                        mUserListener.loginFail(-1, "小米登录失败");//登录失败
                        break;
                    case -12:
                        mUserListener.loginFail(-1, "小米登录取消");//取消登录
                        break;
                    case 0:

                        final String uid = userInfo.getUid();//获取uid
                        final String sessionId = userInfo.getSessionId();
                        // Builds a query fragment that starts with '&'. For example, uid 123 and
                        // session abc give
                        // &xysdk_pid=5333088&uid=123&package=<package>&session=abc, using the
                        // channel id that MyApp sets.
                        StringBuilder sb = new StringBuilder();
                        sb.append("&xysdk_pid="+ChannelConfig.xyChannelId);
                        sb.append("&uid="+uid);
                        sb.append("&package="+AppUtil.getPackageName(activity));
                        sb.append("&session="+sessionId);
                        // The verification result, not the Mi login, decides between loginSuccess
                        // and loginFail(-3).
                        ChannelLoginUtil.loginVerify(activity, ChannelConfig.appChannel,sb,new LoginVerifyCallback() {
                            @Override
                            public void onSuccess(LoginUserInfo loginUserInfo) {
                                try {
                                    XYFunction.this.newxyUid = loginUserInfo.xyuid;
                                    XYFunction.this.channel_uid = uid;
                                    String token = loginUserInfo.token;
                                    String overtime = loginUserInfo.overtime;
                                    // userInfo here is the MiAccountInfo parameter, which shadows
                                    // the inherited field assigned on the next line.
                                    String userName = userInfo.getNikename();
                                    // Built from the verified xyuid, the Mi nickname, the fixed
                                    // values "0" and "", then token and overtime.
                                    XYFunction.this.userInfo = new XYUserInfo(XYFunction.this.newxyUid,userName,"0","",token,overtime);
                                    mUserListener.loginSuccess(XYFunction.this.userInfo);
                                } catch (Exception e) {
                                    // An exception in this block is only printed, and no listener
                                    // call follows it.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // The verify code and message are dropped, so the listener always
                                // sees -3.
                                mUserListener.loginFail(-3,"登录失败");
                            }
                        });
                        break;
                    default:
                        mUserListener.loginFail(-1, "小米登录失败");//登录失败
                        break;
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Only notifies the listener; it makes no MiCommplatform call, and newxyUid and
        // channel_uid keep their values.
        mUserListener.logout();
    }

    @Override
    public void recharge(final Activity activity, final PayInfo payInfo, MidCallback callback) {

        // This is null until login's verify success has set channel_uid.
        payInfo.sdkUid=channel_uid;
        // Payment runs in two stages: ChannelPayUtil must first return an order id, and only then
        // is miUniPay started. A failure in the first stage maps to -101.
        ChannelPayUtil.getInstance().startPay(activity, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String cpOrderId = bundle.getString("orderId");
                // cpUserInfo carries plat_id, gid and sid as JSON. A JSONException is only
                // printed, and the string then holds whatever keys were already added.
                JSONObject jb = new JSONObject();
                MiBuyInfo mBuyInfo = new MiBuyInfo();
                //实例化参数json
                try {
                    jb.put("plat_id",ChannelConfig.xyChannelId);
                    jb.put("gid", XyConfig.gameId);
                    jb.put("sid",payInfo.serverId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null money becomes 0; any other value must parse as an int. For example, "60"
                // gives amount 60, while a non-numeric value makes valueOf throw
                // NumberFormatException inside this callback.
                String money = payInfo.money == null ? "0":payInfo.money;
                int amount = Integer.valueOf(money);
                mBuyInfo.setCpOrderId(cpOrderId);
                mBuyInfo.setCpUserInfo(jb.toString());
                mBuyInfo.setAmount(amount);
                MiCommplatform.getInstance().miUniPay(
                        activity, mBuyInfo,
                        new OnPayProcessListener() {
                            public void finishPayProcess(int code) {
                                // Every outcome puts the raw Mi code into result, but only the
                                // success path passes the Bundle on. Failures use -103 for cancel
                                // and -102 for all other codes.
                                Bundle result = new Bundle();
                                result.putInt("code",code);
                                switch (code) {
                                    case -18004:
                                        callback.onFail(-103, "取消购买");//账单取消
                                        break;
                                    case -18003:
                                        callback.onFail(-102, "购买失败");//支付失败
                                        break;
                                    case -18006:
                                        callback.onFail(-102, "购买正在进行中");//操作正在进行中
                                        break;
                                    case 0:
                                        result.putString("msg","购买成功");
                                        callback.onSuccess(result);
                                        break;
                                    default:
                                        callback.onFail(-102, "购买失败");
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onFail(int code, String msg) {
                // The incoming code and message are replaced by -101, which marks failure before
                // miUniPay was reached.
                callback.onFail(-101,"获取支付参数失败");
            }
        });
    }

    @Override
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        // The role methods add nothing for this channel and defer to XYSDKInterface.
        super.createRoleInfo(activity, roleInfo);
    }

    @Override
    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        super.loadGameInfo(activity, roleInfo);
    }

    @Override
    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        super.upgradeRoleInfo(activity, roleInfo);
    }

}
