/*
 * Hosts a native game page and connects it to the XYSdk platform SDK and to a startup video.
 * onCreate sets up the SDK, scales screen density so the screen is 320 dp wide, configures and
 * loads the native player, and lays a background image over the game. The page calls in through
 * the names registered in setExternalInterfaces. Most handlers split a ';'-separated message, call
 * an SDK method, and may answer through nativeAndroid.callExternalInterface. Video takes one of
 * two paths, chosen once by API level: a CustomVideoView below 8.0, or a MediaPlayer drawn on a
 * SurfaceView whose surface callbacks create, restore and release the player.
 */
package org.egret.android_template;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xy.common.XYSdk;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.Constant;
import com.xy.common.data.GameUser;
import com.xy.common.data.XYUserInfo;
import com.xy.common.util.ResourcesId;
import com.xy.fusionxxj.BuildConfig;
import com.xy.xxj.mi.R;

import java.io.IOException;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static state is shared across instances: each onCreate overwrites _staticContext, while the
 * density baseline is captured only once per process.
 */
public class MainActivity extends Activity {

    /**
     * Created in onCreate; every call between this activity and the game page goes through it, so
     * bridge methods depend on onCreate having reached that point.
     */
    public EgretNativeAndroid nativeAndroid;


    //屏幕密度适配
    private static float sNonCompatDensity;
    /**
     * Baseline density and font-scaled density, captured on the first SetCustomDensity call; a
     * density of zero means not yet captured. Their ratio carries the user's font size setting
     * into the replaced density.
     */
    private static float sNonCompatScaledDensity;

    /**
     * Below 8.0 only: null until the first PlayVideo looks up and configures the layout's view,
     * which later calls then reuse.
     */
    private CustomVideoView mVideoView;

    /**
     * 8.0 and later only: built in surfaceCreated, and released and nulled in surfaceDestroyed, so
     * it is non-null only while a surface exists.
     */
    private MediaPlayer mVideoPlayer;

    /**
     * Loading background added by startGame and hidden by gameStartEnd.
     */
    private ImageView image;
    /**
     * Login button created by the showLoginBtn handler; it stays null until then, which is why
     * gameStartEnd checks it.
     */
    private Button btn;
    private ActionBar.LayoutParams params;
    private ActionBar.LayoutParams btnParams;
    private final String TAG = "MainActivity";

    private boolean mIsBelowAndroid_O;

    private SurfaceView mSfVideoView;
    /**
     * Skip button; a click calls CloseVideo(true), and the showJumpBtn handler is what makes it
     * visible.
     */
    private Button mButtonClose = null;


    /**
     * Latest created activity; the click and completion listeners and the sendToNative handler
     * reach the video methods through it.
     */
    public static MainActivity _staticContext;

    /**
     * Set when onPause hid a playing VideoView, so onResume brings back only a video that was
     * actually interrupted.
     */
    private boolean mIsPauseVideoOnPause = false;
    /**
     * Millisecond position the MediaPlayer seeks to after its surface is rebuilt; CloseVideo
     * resets it to 0 so a replay starts from the beginning.
     */
    private int mMediaPlayerCurrentPosition = 0;
    /**
     * VideoView position saved by onPause and sought to in onResume.
     */
    private int mVideoCurrentPosition = 0;
    /**
     * Tells the next onPrepared that the player was rebuilt after its surface was lost and must
     * seek first; cleared once used.
     */
    private boolean mIsSurfaceDestroyed = false;

    /**
     * Raw resource URI of the startup video, set in onCreate only on 8.0 and later and read by
     * surfaceCreated.
     */
    private String mVideoPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SDK init and its onCreate hook run before any early return below, so they happen even on
        // devices where the game cannot start.
        super.onCreate(savedInstanceState);

        // 在各个平台都需要调用的初始化
        Bundle bundle = new Bundle();
        bundle.putString("gameId", "YOUR_GAME_ID");
        XYSdk.getInstance().init(this, BuildConfig.DEBUG, bundle, null);

        XYSdk.getInstance().onCreate(this, savedInstanceState);


        //屏幕密度适配
        _staticContext = this;
        // Runs before the layout is inflated, so views created from here on are sized with the
        // adjusted 320 dp-wide metrics.
        SetCustomDensity(this, getApplication());

        nativeAndroid = new EgretNativeAndroid(this);
        // On failure the method returns at once: no layout is set, startGame never runs,
        // nativeAndroid is not initialised, and mIsBelowAndroid_O keeps its default false.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // 是否启用FPS显示功能
        // fps日志时间间隔 (秒)
        // 加载超时配置
        // 是否启用沉浸模式
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = false;

        //防止锁屏的代码
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Handlers are registered before initialize loads the page, so calls the page makes while
        // starting up already find them.
        setExternalInterfaces();

        // A false result returns before the layout is set, just like the OpenGL check above.
        if (!nativeAndroid.initialize("https://client.game.example/index_cfg/apk_v1.0.0/index_android_10060.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        //Android 8.0以下用VideoView播放视频，8.0及以上用SurfaceView
        // Fixed for the life of the activity and checked by every video method. Only mVideoView is
        // used below 8.0, and only mSfVideoView and mVideoPlayer from 8.0 on.
        mIsBelowAndroid_O = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

        //引入布局文件
        LayoutInflater inflater = LayoutInflater.from(this);
        // Layout and view ids are resolved by name through ResourcesId, so these names must exist
        // in the app's resources.
        View view = inflater.inflate(ResourcesId.getResourcesId(this, "layout", "xxjgame_activity_main"), null);
        setContentView(view);


        //获取布局控件Id
        FrameLayout rootFrameLayout = findViewById(ResourcesId.getResourcesId(this, "id", "xxjgame_EgretGameLayout"));
        // Puts the engine's own view tree into the layout's game container.
        rootFrameLayout.addView(nativeAndroid.getRootFrameLayout());

        mButtonClose = findViewById(ResourcesId.getResourcesId(this, "id", "xxjgame_button"));
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true so the page is told the video was skipped rather than finished.
                _staticContext.CloseVideo(true);
            }
        });

        //默认隐藏跳过视频按钮
        mButtonClose.setVisibility(View.INVISIBLE);


        //Android 8.0及以上用SurfaceView播放视频
        if (!mIsBelowAndroid_O) {
            // Built here only on 8.0 and later; the older path builds its own URI inside
            // PlayVideo.
            mVideoPath = "android.resource://" + getPackageName() + "/" + R.raw.start_1440;
            mSfVideoView = findViewById(ResourcesId.getResourcesId(this, "id", "xxjgame_sfVideoView"));
            SurfaceHolder mSfHolder = mSfVideoView.getHolder();
            // The view starts GONE, so no surface exists and surfaceCreated, which builds and
            // starts the player, does not fire until PlayVideo makes the view visible.
            mSfHolder.addCallback(new SurfaceViewCallback());
            mSfVideoView.setVisibility(View.GONE);

            mButtonClose.setVisibility(View.GONE);
        }

        // Adds the background image over the content; it stays until a successful login calls
        // gameStartEnd.
        startGame();

    }


    /**
     * Adds a full-screen, center-cropped background image on top of the content view with
     * addContentView. Each call adds another image and image keeps only the newest one.
     */
    public void startGame() {
        //加载背景图
        params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER | Gravity.FILL;
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.xxjgame_sdkbg);
        addContentView(image, params);
    }

    /**
     * Called after a successful bridge login. image must already exist from startGame, while btn
     * is checked because the login button may never have been shown.
     */
    public void gameStartEnd() {
        // 隐藏加载背景和登录按钮
        image.setVisibility(View.GONE);
        if (btn != null)
            btn.setVisibility(View.GONE);
    }

    //屏幕密度适配
    private static void SetCustomDensity(final Activity activity, final Application application) {
        // Overwrites density, scaledDensity and densityDpi on both the application's and the
        // activity's DisplayMetrics, so dp sizes scale with screen width. The baseline is read
        // only once, because after the first call the application metrics already hold the
        // adjusted values.
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Zero means first call; later calls skip this so the baseline is not replaced by numbers
        // that were already adjusted.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            // Keeps the font baseline current when the user changes font size; the new value only
            // takes effect the next time this method runs, since nothing here reapplies the
            // metrics.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // The screen becomes 320 dp wide. For example, 1080 px gives 3.375 and densityDpi 540,
        // while 720 px gives 2.25. The system font ratio is kept: density 2.75 with scaledDensity
        // 3.025 is a ratio of 1.1, giving 3.7125 at 1080 px.
        final float targetDensity = appDisplayMetrics.widthPixels / 320f;
        final float targetScaleDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        // DENSITY_DEFAULT is 160 and the cast truncates: 720 px gives 2.25, and 160 × 2.25 = 360.
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // Activity resources are set too, so views inflated through the activity get the same
        // values whether or not they share the application's metrics object.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }

    /**
     * Called when the page sends sendToNative. Below 8.0 the first call sets up the layout's
     * VideoView and caches it in mVideoView; later calls just start it again. From 8.0 on it shows
     * the SurfaceView; the player is then built and started by surfaceCreated, or prepared here
     * again if one still exists.
     */
    public void PlayVideo() {
        if (mIsBelowAndroid_O) {
            // Android 8.0以下
            if (mVideoView != null) {
                mVideoView.start();
            } else {
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.start_1440);
                CustomVideoView videoView = findViewById(ResourcesId.getResourcesId(this, "id", "xxjgame_videoView"));
                videoView.setVideoURI(uri);
                videoView.start();
                videoView.requestFocus();
                //开始播放视频之前调用，准备播放视频的一些数据或者状态等。
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                    }
                });

                //播放完毕时调用该方法。
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i("tag", "播放完毕");
                        // false marks a natural end, so CloseVideo sends the finished message
                        // instead of the skip message.
                        _staticContext.CloseVideo(false);
                    }
                });
                // Cached so later calls take the start() branch and the listeners are not attached
                // again.
                mVideoView = videoView;
            }
            mVideoView.setVisibility(View.VISIBLE);
        } else {
            // Android 8.0及以上用SurfaceView
            mSfVideoView.setVisibility(View.VISIBLE);
            if (mVideoPlayer != null) {
                // A stopped MediaPlayer must be prepared again before it can play; onPrepared then
                // starts it. When no player exists yet, showing the view leads to surfaceCreated,
                // which does the preparing.
                mVideoPlayer.prepareAsync();
            }
        }
    }

    /**
     * Stops and hides the video for the current API path and hides the skip button. It then always
     * tells the page what happened: clickJump when buttonClick is true, sendToJS when playback
     * ended. The page is told even if no video view was ever set up.
     */
    public void CloseVideo(boolean buttonClick) {
        if (mIsBelowAndroid_O) {
            // Android 8.0以下
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.setVisibility(View.GONE);
                mButtonClose.setVisibility(View.GONE);
            }
        } else {
            // Android 8.0及以上
            if (mSfVideoView != null) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.stop();
                }
                // Hiding the view lets its surface be destroyed; surfaceDestroyed then releases
                // the stopped player and nulls it.
                mSfVideoView.setVisibility(View.GONE);
                mButtonClose.setVisibility(View.GONE);

                // A stopped player is not playing, so surfaceDestroyed keeps this 0 and a rebuilt
                // player starts from the beginning.
                mMediaPlayerCurrentPosition = 0;
            }
        }

        if (buttonClick) {
            nativeAndroid.callExternalInterface("clickJump", "点击跳过视频");
        }else {
            nativeAndroid.callExternalInterface("sendToJS", "视频播放结束");
        }
    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1. It checks both storage permissions again instead of reading
        // grantResults, so the success toast needs both; below 6.0 nothing is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "存储权限开启成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    //调起SDK登录
    public void SDKLogin() {
        // Starts an SDK login but sends nothing back to the page, unlike the login bridge handler.
        // Failures show the SDK message as a toast, except for the one message text compared
        // below.
        Log.i("Main", "SDKLogin");
        XYSdk.getInstance().login(this, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                XYUserInfo userInfo = (XYUserInfo) data.getSerializable("user");
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                Log.i("XYSDK", "SDKLogin" + returnMsg);
                if (!returnMsg.equals("注销账号")) {
                    Toast.makeText(MainActivity.this, returnMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //SDK登出
    public void SDKLogout() {
        // Calls the SDK logout with no callback and then calls the page's logoutcomplete at once,
        // without waiting for the SDK to finish.
        Log.i("Main", "SDKLogout");
        XYSdk.getInstance().logout(this, null);
        nativeAndroid.callExternalInterface("logoutcomplete", "");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The engine is paused first. Below 8.0 a VideoView that is visible and playing is then
        // paused, its position saved and the view hidden. From 8.0 on no video work is done here;
        // SurfaceViewCallback reacts when the surface goes away.
        nativeAndroid.pause();
        Log.i("tag", "onPause");

        // Android 8.0以下
        if (mIsBelowAndroid_O) {
            if (mVideoView != null) {
                if (mVideoView.isPlaying() && mVideoView.getVisibility() == View.VISIBLE) {
                    mVideoView.pause();
                    // Read after pause so onResume seeks to where playback actually stopped.
                    mVideoCurrentPosition = mVideoView.getCurrentPosition();
                    mVideoView.setVisibility(View.GONE);

                    mButtonClose.setVisibility(View.GONE);
                    mIsPauseVideoOnPause = true;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the engine. Below 8.0 it restores only a video that onPause interrupted, showing
        // the skip button again and seeking to the saved position before start.
        nativeAndroid.resume();
        if (mIsBelowAndroid_O) {
            // Android 8.0以下
            if (mVideoView != null && mIsPauseVideoOnPause) {
                mVideoView.setVisibility(View.VISIBLE);

                mButtonClose.setVisibility(View.VISIBLE);
                mVideoView.seekTo(mVideoCurrentPosition);
                mVideoView.start();
                mIsPauseVideoOnPause = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks the engine to exit the game, then still passes the key to the base class,
            // so default back handling also runs.
            nativeAndroid.exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    //调起支付
    public void SDKPay(final String rmb, final String SDKUid, final String roleName, String itemId, String productName, final String gameUid, String serverId,
                       String order_id, String serverName, String roleLevel, String extra1, String extra2, String callbackUrl) {

        // Builds the recharge Bundle from the page's fields and calls the SDK. Each argument maps
        // to one key, except sid, which comes from Constant.gameUser. When no user has been saved,
        // one is first built from this call's arguments. Success goes to onPayComplete and failure
        // to onPayError.
        Log.i("Main", "SDKPay");
        Log.v("SDKPay rmb: ", rmb);
        Log.v("SDKPay SDKUid: ", SDKUid);
        Log.v("SDKPay roleName: ", roleName + "");
        Log.v("SDKPay itemId: ", itemId);
        Log.v("SDKPay gameUid: ", gameUid);
        Log.v("SDKPay serverId: ", serverId);
        Log.v("SDKPay orderId: ", order_id);
        Log.v("SDKPay callbackUrl: ", callbackUrl);
        Log.v("SDKPay extra1: ", extra1);
        Log.v("SDKPay extra2: ", extra2);
        Log.v("SDKPay serverName: ", serverName);
        Log.v("SDKPay roleLevel: ", roleLevel);

        // 在xy平台的传值方式
        if (null == Constant.gameUser) {
            Constant.gameUser = new GameUser(SDKUid, serverId, gameUid, roleName, "1", "", "0", "", "vip0", "", "");
        }
        Bundle data = new Bundle();
        data.putString("plat_id", "xy");
        data.putString("gid", "YOUR_GAME_ID");
        data.putString("amount", rmb);
        data.putString("product_name", productName);
        data.putString("order_id", order_id);
        // Taken from the shared user, not the serverId argument: once SDKPlayerInfo has saved a
        // role, a later payment sends that saved user's serverId.
        data.putString("sid", Constant.gameUser.serverId);
        data.putString("uid", SDKUid);
        data.putString("role_name", roleName);
        data.putString("product_id", itemId);
        data.putString("game_uid", gameUid);
        data.putString("pay_callback", callbackUrl);
        data.putString("extra1", extra1);
        data.putString("extra2", extra2);
        data.putString("serverName", serverName);
        data.putString("roleLevel", roleLevel);
        XYSdk.getInstance().recharge(this, data, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                String msg = data.getString("msg");
                onPayComplete(msg);
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                // The text joins the message and code with a full-width colon; a message "cancel"
                // with code -2 becomes "cancel：-2".
                onPayError(returnMsg + "：" + returnCode);
            }
        });
    }

    /**
     * Shows the given text as a toast; the page gets no payment callback on failure.
     */
    public void onPayError(String code) {
        final JSONObject result = new JSONObject();
        try {
            result.put("success", "0");
            result.put("msg", "支付失败");
            Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts success and calls the page's payComplete with the fixed value success; the SDK's msg
     * is not passed on.
     */
    public void onPayComplete(String msg) {
        final JSONObject result = new JSONObject();
        try {
            result.put("success", "1");
            result.put("msg", "支付完成");
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            nativeAndroid.callExternalInterface("payComplete", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //渠道号
    public String SDKChannelId() {
        // Fixed channel id, returned to the page by the init handler and included as channelid in
        // login results.
        Log.i("Main11", "10110");
        return "10110";
    }

    //角色登录
    public void SDKLoginGame(String SDKUid, String SDKToken, String gameUid,
                      String roleName, String serverId, String serverName, String roleLevel,
                      String deviceId, String extra1, String rechargeLevel, String extra2) {
        // Reports a role entering the game: GameUser.bundleData packs the eleven values and
        // loadGameInfo receives them. Unlike SDKPlayerInfo, it leaves Constant.gameUser unchanged.
        Log.i("Main", "SDKLoginGame");
        Log.i("SDKLoginGame", "uid=" + SDKUid);
        Log.i("SDKLoginGame", "sid=" + SDKToken);
        Log.i("SDKLoginGame", "roleId=" + gameUid);


        // 在新平台的传值方式

        Bundle data = GameUser.bundleData(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, deviceId, extra1, rechargeLevel, extra2);
        XYSdk.getInstance().loadGameInfo(this, data);

    }

    //角色创建
    public void SDKCreateRole(String SDKUid, String SDKToken, String gameUid,
                              String roleName, String serverId, String serverName, String roleLevel,
                              String deviceId, String extra1, String rechargeLevel, String extra2) {
        // Packs the values the same way as SDKLoginGame and sends them to createRoleInfo; the
        // createRole handler follows it with SDKRegister for the same uid.
        Log.i("Main", "SDKCreateRole");
        Log.i("SDKCreateRole", "uid=" + SDKUid);
        Log.i("SDKCreateRole", "sid=" + SDKToken);
        Log.i("SDKCreateRole", "roleId=" + gameUid);
        Log.i("SDKCreateRole", "roleName=" + roleName);

        Bundle data = GameUser.bundleData(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, deviceId, extra1, rechargeLevel, extra2);
        XYSdk.getInstance().createRoleInfo(this, data);
    }

    //注册
    public void SDKRegister(String SDKUid) {
        // Only the uid comes from the page; the platform id and flag are fixed values.
        Log.i("Main", "SDKRegister");
        Bundle data = new Bundle();
        data.putString("uid", SDKUid);
        data.putString("plat_id", "xy");
        data.putString("plat_flag", "xy");
        XYSdk.getInstance().registerInfo(this, data);
    }

    //角色升级、区服信息等
    public void SDKPlayerInfo(String SDKUid, String SDKToken, String gameUid,
                              String roleName, String serverId, String serverName, String roleLevel,
                              String deviceId, String extra1, String rechargeLevel, String extra2) {
        // Besides sending the role update to upgradeRoleInfo, this stores the role in
        // Constant.gameUser, where SDKPay reads sid. It is the only method here that replaces a
        // user already saved, so the latest playerInfo call decides what later payments send.
        Log.i("Main", "SDKPlayerInfo");
        Log.i("SDKPlayerInfo", "serverId=" + SDKToken);
        Log.i("SDKPlayerInfo", "area=" + serverId);
        Log.i("SDKPlayerInfo", "role=" + roleName);
        Log.i("SDKPlayerInfo", "rank=" + serverName);
        Log.i("SDKPlayerInfo", "sociaty=" + deviceId);

        // 保存当前角色信息，支付时使用
        Constant.gameUser = new GameUser(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, deviceId, extra1, rechargeLevel, extra2);

        // 在新平台的传值方式
        Bundle data = GameUser.bundleData(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, deviceId, extra1, rechargeLevel, extra2);
        XYSdk.getInstance().upgradeRoleInfo(this, data);

    }

    //客服
    public void helpService(String SDKUid, String serverId, String roleName, String roleId) {
        // Only logs the four values; no SDK call is made.
        Log.e("XYSDK", "helpService SDKUid:" + SDKUid + "||sid:" + serverId + "||roleName:" + roleName + "||roleId:" + roleId);
    }

    //好评返现
    public void getPraiseStatus() {

        // Asks the SDK for the review-reward state and always answers the page's getPraiseStatus
        // function. On success it sends JSON such as {"isSubmitImage":false,"isGetGift":true},
        // with both false when data is null. On failure it shows a toast and sends an empty
        // string.
        XYSdk.getInstance().getPraiseStatus(this, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                boolean isSubmitImage = false;
                boolean isGetGift = false;
                if (data != null) {
                    isSubmitImage = data.getBoolean("FLAG_IS_SUBMIT_IMAGE");
                    isGetGift = data.getBoolean("FLAG_IS_GET_GIFT");
                }

                final JSONObject result = new JSONObject();
                try {
                    result.put("isSubmitImage", isSubmitImage);
                    result.put("isGetGift", isGetGift);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("getPraiseStatus", result.toString());
                Log.i("onSDKGetPraiseStatus", result.toString());

            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                Toast.makeText(MainActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                nativeAndroid.callExternalInterface("getPraiseStatus", "");
                Log.i("onSDKGetPraiseStatus", "");

            }
        });
    }

    //获取好评链接
    public void getPraiseLinkUrl() {
        // Opens the link the SDK returns, letting the user pick the app. An empty or missing link
        // returns early with no reply to the page. Otherwise the page hears onSuccess, even when
        // nothing could open the link and only a toast was shown.
        XYSdk.getInstance().getPraiseLinkUrl(this, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                String mLink = "";
                if (data != null) {
                    mLink = data.getString("FLAG_CHANNEL_LINK");
                }

                if (TextUtils.isEmpty(mLink)) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(mLink);
                intent.setData(content_url);
                // Checking resolveActivity first means a link nothing can open shows a toast
                // instead of making startActivity throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Toast.makeText(MainActivity.this, "链接错误或无浏览器", Toast.LENGTH_SHORT).show();
                }

                nativeAndroid.callExternalInterface("getPraiseLinkUrl", "onSuccess");
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                Toast.makeText(MainActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                nativeAndroid.callExternalInterface("getPraiseLinkUrl", "onFail");
            }
        });
    }

    //上传好评截图
    public void submitPraiseImage(String imgfilepath, String SDKUid, String gameUid,
                                  String serverId, String nickname, String level, String viplevel) {

        // Passes all seven values unchanged to the SDK and reports onSuccess or onFail to the
        // page's submitPraiseImage function; only success shows a toast.
        XYSdk.getInstance().submitPraiseImage(this, imgfilepath, SDKUid, gameUid, serverId, nickname, level, viplevel, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                Toast.makeText(MainActivity.this, "上传截图成功", Toast.LENGTH_SHORT).show();
                nativeAndroid.callExternalInterface("submitPraiseImage", "onSuccess");
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                nativeAndroid.callExternalInterface("submitPraiseImage", "onFail");
            }
        });
    }

    //获取好评奖励
    public void getPraiseGift(String SDKUid, String SDKToken, String gameUid,
                              String roleName, String serverId, String serverName, String roleLevel) {
        // Follows the same pattern with the SDK's getPraiseGift: the page hears onSuccess or
        // onFail, and only success shows a toast.
        XYSdk.getInstance().getPraiseGift(this, SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, new XYCallback() {
            @Override
            public void onSuccess(Bundle data) {
                Toast.makeText(MainActivity.this, "领取奖励成功", Toast.LENGTH_SHORT).show();
                nativeAndroid.callExternalInterface("getPraiseGift", "onSuccess");
                Log.i("onSDKGetPraiseGift", "onSuccess");
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                nativeAndroid.callExternalInterface("getPraiseGift", "onFail");
                Log.i("onSDKGetPraiseGift", "onFail");
            }
        });
    }


    /**
     * Registers each function the page can call by name. Handlers that take data read one string
     * of ';'-separated fields by fixed index, so the page must send at least as many fields as the
     * highest index read. String.split drops trailing empty strings, so the last field read must
     * not be empty either.
     */
    private void setExternalInterfaces() {
        Log.d("[ExternalInterface] ", "Start...");

        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Get message: " + message);

                // Any message starts the video; its content is only logged.
                _staticContext.PlayVideo();

            }
        });

        Log.d("[ExternalInterface] ", "init...");
        nativeAndroid.setExternalInterface("init", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[init]", "Get message: " + message);

                // The message is used as the name of the page function to call back with the
                // channel id; sending "onInit" makes the native side call onInit with 10110.
                nativeAndroid.callExternalInterface(message, SDKChannelId());

            }
        });

        nativeAndroid.setExternalInterface("showLoginBtn", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[showLoginBtn]", "Get message: " + message);

                // Each call creates and adds another button, 368 by 114 pixels at x 180, y 1000 in
                // pixels. btn keeps only the newest, so gameStartEnd hides only that one.
                btnParams = new ActionBar.LayoutParams(368, 114);
                btn = new Button(MainActivity.this);
                btn.setX(180);
                btn.setY(1000);
                btn.setBackgroundResource(R.drawable.xxjgame_enter);
                btn.setClickable(true);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking runs its own SDK login; on success the JSON result goes to the
                        // page function ky_adr_sdk_logincomplete and the loading screen is hidden.
                        XYSdk.getInstance().login(MainActivity.this, new XYCallback() {
                            @Override
                            public void onSuccess(Bundle data) {
                                XYUserInfo userInfo = (XYUserInfo) data.getSerializable("user");
                                final String SDKUid = userInfo.id;
                                final JSONObject result = new JSONObject();
                                try {
                                    result.put("success", "1");
                                    result.put("gid", "YOUR_GAME_ID");
                                    result.put("uid", SDKUid);
                                    result.put("username", userInfo.nickName);
                                    result.put("sex", userInfo.sex);
                                    result.put("token", userInfo.token);
                                    result.put("time", userInfo.loginTime);
                                    result.put("channelid", SDKChannelId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                nativeAndroid.callExternalInterface("ky_adr_sdk_logincomplete", result.toString());
                                gameStartEnd();
                                Log.i("onSDKLoginSuccess", "uid=" + SDKUid);
                            }

                            @Override
                            public void onFail(int returnCode, String returnMsg) {
                                Log.i("XYSDK", "SDKLogin" + returnMsg);
                                if (!returnMsg.equals("注销账号")) {
                                    Toast.makeText(MainActivity.this, returnMsg, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
                addContentView(btn, btnParams);
            }
        });

        //登录
        nativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String callbackName) {
                // callbackName names the page function that receives the login JSON; it is final
                // so the SDK callback below can use it. The result has the same keys as the login
                // button's result plus three fixed extra keys.
                Log.d("[login]", "Get message: " + callbackName);

                Log.i("Main", "SDKLogin");

                XYSdk.getInstance().login(MainActivity.this, new XYCallback() {

                    @Override
                    public void onSuccess(Bundle data) {

                        XYUserInfo userInfo = (XYUserInfo) data.getSerializable("user");
                        final String SDKUid = userInfo.id;
                        final JSONObject result = new JSONObject();
                        try {
                            result.put("success", "1");
                            result.put("gid", "YOUR_GAME_ID");
                            result.put("uid", SDKUid);
                            result.put("username", userInfo.nickName);
                            result.put("sex", userInfo.sex);
                            result.put("token", userInfo.token);
                            result.put("time", userInfo.loginTime);
                            result.put("channelid", SDKChannelId());
                            result.put("xyappid", "123456");
                            result.put("xyimei", "123456");
                            result.put("xyoaid", "123456");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent only on success; the failure path below handles codes without
                        // calling the page.
                        nativeAndroid.callExternalInterface(callbackName, result.toString());
                        gameStartEnd();
                        Log.i("onSDKLoginSuccess", "uid=" + SDKUid);
                    }

                    @Override
                    public void onFail(int returnCode, String returnMsg) {
                        Log.i("XYSDK", "SDKLogin" + returnMsg);
                        if (!returnMsg.equals("注销账号")) {
                            Toast.makeText(MainActivity.this, returnMsg, Toast.LENGTH_LONG).show();
                        }

                        // -6 and -2 take the logout and cancel branches named in the case
                        // comments; every other code goes to onLoginError with the message plus a
                        // full-width colon.
                        switch (returnCode) {

                            case -6: // 登录退出
                                onLogout();
                                break;
                            case -2:
                                // 用户取消
                                onLoginCancel();
                                break;
                            default:
                                onLoginError(returnMsg + "：");
                                break;
                        }

                    }
                });
            }

            public void onLogout() {

            }

            public void onLoginError(String code) {
                final JSONObject result = new JSONObject();
                try {
                    result.put("success", "0");
                    result.put("gid", "YOUR_GAME_ID");
                    result.put("msg", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onLoginCancel() {
                final JSONObject result = new JSONObject();
                try {
                    result.put("success", "0");
                    result.put("gid", "YOUR_GAME_ID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Calls this activity's onResume again, which resumes the engine and may restart
                // an interrupted VideoView, then reports window focus as regained.
                onResume();
                onWindowFocusChanged(true);
            }

        });

        //支付
        nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[pay]", "Get message: " + message);


                // Field order:
                // rmb;SDKUid;roleName;itemId;productName;gameUid;serverId;order_id;serverName;roleLevel;extra1;extra2;callbackUrl.
                // At least 12 are needed; a 13th becomes the callback URL, or else an empty one is
                // passed. A message ending in ';' with an empty callback URL splits into 12
                // elements and takes the else branch.
                String[] str = message.split(";");
                if (str.length > 12) {
                    SDKPay(str[0], str[1], str[2], str[3], str[4], str[5], str[6], str[7], str[8], str[9], str[10], str[11], str[12]);
                } else {
                    SDKPay(str[0], str[1], str[2], str[3], str[4], str[5], str[6], str[7], str[8], str[9], str[10], str[11], "");
                }

            }
        });

        //角色登录
        nativeAndroid.setExternalInterface("enterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[enterGame]", "Get message: " + message);

                // Eleven fields: SDKUid;SDKToken;gameUid;roleName;serverId;serverName;roleLevel;
                // then a field that is skipped; then extra1;rechargeLevel;extra2. The device id is
                // always sent as an empty string.
                String[] str = message.split(";");
                String SDKUid = str[0];
                String SDKToken = str[1];
                String gameUid = str[2];
                String roleName = str[3];
                String serverId = str[4];
                String serverName = str[5];
                String roleLevel = str[6];
                String sdkLabel = "";
                String extra1 = str[8];
                String rechargeLevel = str[9];
                String extra2 = str[10];

                SDKLoginGame(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, sdkLabel, extra1, rechargeLevel, extra2);

            }
        });

        //创建角色
        nativeAndroid.setExternalInterface("createRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[createRole]", "Get message: " + message);

                // Uses the same eleven-field layout as enterGame; after the role is reported, the
                // first field is also registered through SDKRegister.
                String[] str = message.split(";");
                String SDKUid = str[0];
                String SDKToken = str[1];
                String gameUid = str[2];
                String roleName = str[3];
                String serverId = str[4];
                String serverName = str[5];
                String roleLevel = str[6];
                String sdkLabel = "";
                String extra1 = str[8];
                String rechargeLevel = str[9];
                String extra2 = str[10];

                SDKCreateRole(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, sdkLabel, extra1, rechargeLevel, extra2);

                SDKRegister(str[0]);

            }
        });

        //角色升级
        nativeAndroid.setExternalInterface("playerInfo", message -> {
            // Uses the same layout again; this path also replaces Constant.gameUser through
            // SDKPlayerInfo, which later payments read.
            Log.d("[upLevel]", "Get message: " + message);

            String[] str = message.split(";");
            String SDKUid = str[0];
            String SDKToken = str[1];
            String gameUid = str[2];
            String roleName = str[3];
            String serverId = str[4];
            String serverName = str[5];
            String roleLevel = str[6];
            String sdkLabel = "";
            String extra1 = str[8];
            String rechargeLevel = str[9];
            String extra2 = str[10];

            SDKPlayerInfo(SDKUid, SDKToken, gameUid, roleName, serverId, serverName, roleLevel, sdkLabel, extra1, rechargeLevel, extra2);

        });

        //角色切换
        nativeAndroid.setExternalInterface("loginRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Only logs; switching roles makes no SDK call here.
                Log.d("[loginRole]", "Get message: " + message);
            }
        });

        //其他
        nativeAndroid.setExternalInterface("otherEvent", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Only logs the message.
                Log.d("[otherEvent]", "Get message: " + message);
            }
        });

        //登出
        nativeAndroid.setExternalInterface("logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[exitGame]", "Get message: " + message);

                // SDKLogout replies to the page's logoutcomplete itself.
                SDKLogout();
            }
        });

        //显示跳过视频按钮
        nativeAndroid.setExternalInterface("showJumpBtn", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get showJumpBtn: " + message);
                // The null check covers a call that arrives before onCreate has found the button.
                if (mButtonClose != null) {
                    mButtonClose.setVisibility(View.VISIBLE);
                }
            }
        });


        //显示隐私政策
        nativeAndroid.setExternalInterface("showUserAgrement", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[showUserAgrement]", "Get message: " + message);
                showUserAgrement();
            }
        });

        //客服
        nativeAndroid.setExternalInterface("helpService", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[helpService]", "Get message: " + message);

                // Four fields, uid, server id, role name and role id, which helpService only logs.
                String[] str = message.split(";");
                String sdkUid = str[0];
                String sid = str[1];
                String rname = str[2];
                String rid = str[3];

                helpService(sdkUid, sid, rname, rid);
            }
        });

        //好评返现
        nativeAndroid.setExternalInterface("getPraiseStatus", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseStatus]", "Get message: " + message);

                getPraiseStatus();
            }
        });

        //获取好评链接
        nativeAndroid.setExternalInterface("getPraiseLinkUrl", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseLinkUrl]", "Get message: " + message);

                getPraiseLinkUrl();
            }
        });

        //上传好评截图
        nativeAndroid.setExternalInterface("submitPraiseImage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[submitPraiseImage]", "Get message: " + message);

                // Each of the seven fields goes to the submitPraiseImage parameter at the same
                // position.
                String[] str = message.split(";");
                String gid = str[0];
                String SDKUid = str[1];
                String SDKToken = str[2];
                String serverId = str[3];
                String rname = str[4];
                String rlevel = str[5];
                String vip1 = str[6];

                submitPraiseImage(gid, SDKUid, SDKToken, serverId, rname, rlevel, vip1);
            }
        });

        //领取好评奖励
        nativeAndroid.setExternalInterface("getPraiseGift", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseGift]", "Get message: " + message);

                // Each of the seven fields goes to the getPraiseGift parameter at the same
                // position.
                String[] str = message.split(";");
                String gid = str[0];
                String SDKUid = str[1];
                String SDKToken = str[2];
                String serverId = str[3];
                String rname = str[4];
                String rlevel = str[5];
                String vip1 = str[6];

                getPraiseGift(gid, SDKUid, SDKToken, serverId, rname, rlevel, vip1);
            }
        });

        //加入qq群聊

        nativeAndroid.setExternalInterface("showQQ", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get showQQ: " + message);
                // Only the second field is used as the key, so the message needs two fields;
                // "x;abc" passes abc.
                String[] str = message.split(";");
                joinQQGroup(str[1]);
            }
        });

        //注销账号
        nativeAndroid.setExternalInterface("cancelAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[cancelAccount]", "Get message: " + message);
                // SDKShowCancelAccount only logs.
                SDKShowCancelAccount();
            }
        });

    }


    public void showUserAgrement() {

    }


    //注销账号
    public void SDKShowCancelAccount() {
        Log.e("xysdk", "xysdk   SDKShowCancelAccount");
    }


    /**
     * Controls the MediaPlayer on 8.0 and later. A new player is built and prepared whenever a
     * surface appears and none exists, and it is released whenever the surface goes. Playback
     * starts only in onPrepared, after the display is attached.
     */
    class SurfaceViewCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            //开始播放
            if (mVideoPlayer == null) {
                // Built only when none exists; a player that survived is prepared again by
                // PlayVideo instead.
                mVideoPlayer = new MediaPlayer();
                try {
                    mVideoPlayer.setDataSource(MainActivity.this, Uri.parse(mVideoPath));//播放地址
                } catch (IOException e) {
                    // A failed setDataSource is only printed; the steps below still run on the
                    // same player.
                    e.printStackTrace();
                }
                //缩放适配
                mVideoPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                //准备完成后开始播放
                mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        // Starts only when not already playing. After a rebuild the saved position
                        // is restored before start, and the display is attached again to the
                        // current holder.
                        if (!mVideoPlayer.isPlaying()) {
                            if (mIsSurfaceDestroyed) {
                                mIsSurfaceDestroyed = false;
                                mVideoPlayer.seekTo(mMediaPlayerCurrentPosition);
                            }
                            mVideoPlayer.setDisplay(mSfVideoView.getHolder());
                            mVideoPlayer.start();
                            mSfVideoView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A natural end: CloseVideo(false) tells the page the video finished.
                        CloseVideo(false);
                    }
                });
                mVideoPlayer.setDisplay(mSfVideoView.getHolder());
                // Prepares asynchronously so the UI thread is not blocked; onPrepared above does
                // the start.
                mVideoPlayer.prepareAsync();
            }
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * Saves the position of a playing video (a player that CloseVideo stopped keeps the 0 it
         * set) and releases the player, which cannot keep drawing without a surface.
         * surfaceCreated then builds a new one, and onPrepared seeks back using
         * mIsSurfaceDestroyed.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mVideoPlayer != null) {
                mIsSurfaceDestroyed = true;
                if (mVideoPlayer.isPlaying()) {
                    mMediaPlayerCurrentPosition = mVideoPlayer.getCurrentPosition();
                }
                mVideoPlayer.release();
                mVideoPlayer = null;
            }
        }
    }

    /**
     * Opens an app-specific URI with the key appended as its last value, in a new task. If no
     * installed app can handle it, startActivity throws; the catch tells the page's showQQCall
     * function and returns false. The showQQ handler ignores the return value.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        Log.e("MainActivity", "Get showQQ: " + key);

        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));

        try {
            Log.e("MainActivity", "Get showQQ:11111111 ");
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Log.i("tag", "未安装手Q或安装的版本不支持");
            nativeAndroid.callExternalInterface("showQQCall", "未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
