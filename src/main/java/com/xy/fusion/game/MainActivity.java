/*
 * Hosts the game page in an EgretNativeAndroid runtime and relays calls between that page's JS and
 * XYSdk. setExternalInterfaces registers named handlers that the page calls for login, payment,
 * role reports, praise rewards and support, and results go back through
 * nativeAndroid.callExternalInterface. Start-up runs onCreate, then initOnCreate, which rescales
 * display density, configures and initializes the runtime with a channel-specific page URL,
 * inflates the layout and lays a background image over it until login succeeds. The activity
 * lifecycle callbacks are forwarded to XYSdk, and login results arrive through mUserListener,
 * which replies to the JS function named in callbackName. An intro video plays through a
 * CustomVideoView below Android O and through a MediaPlayer on a SurfaceView from O on, and its
 * position is kept across a pause or a lost surface.
 */
package com.xy.fusion.game;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.PreferenceUtil;
import com.xy.mid_common.utils.XyUtil;
import com.xy.praise.XyPraise;
import com.xy.xxj.mi.R;
import com.ys.soul.Soul;

import java.io.IOException;

import org.egret.android_template.CustomVideoView;
import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private static final String JOINT_PLATFORM_ID = "1";
    private static final String JOINT_PLATFORM_CID = "1";
    private static final int REQUEST_CODE_PERMISSION_All = 1000;
    private String unityCallbackObjName = "JiuWanSDKManager";
    private String unityCallbackFuncName = "OnNativeCall";

    public EgretNativeAndroid nativeAndroid;
    private ImageView xxjgameimage;
    private ActionBar.LayoutParams xxjgameparams;
    private ViewGroup.LayoutParams xxjgamebtnparams;
    private Button xxjgamebtn;
    public  int serverID;
    public String userID;
    public String xyuid;
    public String roleName;
    public String roleID;
    /**
     * True only until the first onResume, so that first resume skips the extra
     * onWindowFocusChanged(true) and later resumes run it.
     */
    private boolean isInit = true;
    /**
     * Set in initOnCreate and used by the click, completion and JS handlers to reach this
     * activity; it is not cleared in onDestroy.
     */
    public static MainActivity _staticContext = null;
    private final String TAG = "MainActivity";
    /**
     * Density and scaled density as the system first reported them, captured once while
     * sNonCompatDensity is still 0; SetCustomDensity keeps their ratio, which is the user's font
     * scale.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;
    private CustomVideoView mVideoView;
    private Button mButtonClose = null;

    private SurfaceView mSfVideoView;
    private MediaPlayer mVideoPlayer;
    /**
     * Chooses the video path: true means CustomVideoView with onPause/onResume handling, false
     * means the SurfaceView plus MediaPlayer path driven by SurfaceViewCallback.
     */
    private boolean mIsBelowAndroid_O;
    /**
     * Set by onPause only when a visible CustomVideoView was playing, so onResume brings back only
     * a video that was actually interrupted.
     */
    private boolean mIsPauseVideoOnPause = false;
    /**
     * Milliseconds into the SurfaceView video, saved in surfaceDestroyed and used by onPrepared to
     * seek back; CloseVideo resets it to 0.
     */
    private int mMediaPlayerCurrentPosition = 0;
    private Bundle mSavedInstanceState;
    private int mVideoCurrentPosition = 0;
    /**
     * Tells the next onPrepared that the surface was lost mid-play and it must seek to
     * mMediaPlayerCurrentPosition before starting.
     */
    private boolean mIsSurfaceDestroyed = false;
    private boolean initOnCreate = false;

    /**
     * Stays empty below Android O; from O on initOnCreate sets it to the raw video resource URI,
     * which surfaceCreated passes to setDataSource.
     */
    private String mVideoPath = "";
    /**
     * Sets up the game in a fixed order. The SDK user listener is set before super.onCreate and
     * before XYSdk init, so login and logout events already reach mUserListener; fgameId is set
     * before init reads the config. initOnCreate builds the runtime and layout before XYSdk.init,
     * and XYSdk.onCreate runs last with the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        XYSdk.getInstance().setUserListener(mUserListener);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Called with the Application before the config and SDK setup below.
        Soul.getUserAgent(this.getApplication());
        XyConfig.fgameId  = "533";

        SDKInit();
        initOnCreate(this);

        // Both init callbacks are empty, so an init failure has no effect here; later SDK calls
        // such as login run regardless.
        XYSdk.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle extra) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
        XYSdk.getInstance().onCreate(this,savedInstanceState);
    }
    /**
     * Builds the game view. If the GL ES check or initialize fails it shows a toast and returns
     * early, leaving no content view, no close button and no video setup, while nativeAndroid is
     * already set and the lifecycle methods still call it.
     */
    public void initOnCreate(Activity activity){
        initOnCreate = true;
        _staticContext = this;
        SetCustomDensity(this,this.getApplication());
        this.nativeAndroid = new EgretNativeAndroid(this);

        // The runtime needs OpenGL ES 2.0; without it nothing else is set up.
        if (!this.nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // Runtime options must be set before initialize reads them; immersiveMode matches the
        // sticky-immersive flags set in onCreate.
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 30;
        this.nativeAndroid.config.disableNativeRender = false;
        this.nativeAndroid.config.clearCache = false;
        this.nativeAndroid.config.loadingTimeout = 0;
        this.nativeAndroid.config.immersiveMode = true;
        this.nativeAndroid.config.useCutout = false;

        // Handlers are registered before initialize loads the page, so the page's first calls such
        // as init or sendToNative find a receiver.
        setExternalInterfaces();
        // The page URL ends with the channel id from SDKChannelId, so the file loaded is the one
        // for that channel.
        if (!this.nativeAndroid.initialize("https://client.game.example/index_cfg/apk_v1.0.0/index_android_"+SDKChannelId()+".html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Computed only after initialize succeeds; if either early return above is taken it keeps
        // its default false.
        mIsBelowAndroid_O = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        // Layout and view ids are looked up by name through getResourcesId; an unknown name yields
        // 0, so findViewById would return null.
        View mView = LayoutInflater.from(this).inflate(getResourcesId(this,"layout","xxjgame_activity_main"), null);
        this.setContentView(mView);

        FrameLayout mFrameEgretGameLayout = this.findViewById(getResourcesId(this,"id","xxjgame_EgretGameLayout"));
        // The runtime's root view goes inside the layout's game frame so the video views and close
        // button in the same layout can sit above it.
        mFrameEgretGameLayout.addView(this.nativeAndroid.getRootFrameLayout());
        mButtonClose = this.findViewById(getResourcesId(this,"id","xxjgame_button"));
        // The close button skips the video; CloseVideo(true) tells the page the video was skipped
        // rather than finished.
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _staticContext.CloseVideo(true);
            }
        });
        // The skip button starts hidden and is shown when the page calls showJumpBtn, or by
        // onResume when a paused video is restored.
        mButtonClose.setVisibility(View.INVISIBLE);

        // From Android O on the intro video plays through a MediaPlayer on a SurfaceView
        if (!mIsBelowAndroid_O) {
            mVideoPath = "android.resource://" + getPackageName()+ "/"+ R.raw.xxjgame_kaipin2;
            // The player itself is built later, in surfaceCreated, once this view becomes visible
            // and gets a surface.
            mSfVideoView = this.findViewById(getResourcesId(this,"id","xxjgame_sfVideoView"));
            mSfVideoView.getHolder().addCallback(new SurfaceViewCallback());
            // Kept GONE so no surface exists and no player is built until PlayVideo makes it
            // visible.
            mSfVideoView.setVisibility(View.GONE);
            mButtonClose.setVisibility(View.GONE);
        }
        // Lays the background image over the whole screen until gameStartEnd hides it.
        startGame();
    }

    /**
     * Adds a new full-screen, center-cropped background ImageView on top of the content. Each call
     * adds another view, and xxjgameimage keeps only the latest, which is the one gameStartEnd
     * hides; onLogout calls this again to cover the game.
     */
    public void startGame(){
        xxjgameparams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        xxjgameparams.gravity = Gravity.FILL;
        xxjgameimage = new ImageView(this);
        xxjgameimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        xxjgameimage.setImageResource(getResourcesId(this,"drawable", "xxjgame_sdkbg"));
        addContentView(xxjgameimage, xxjgameparams);
    }
    public void xxjshowLoginBtn(){
        // Button size is fixed in pixels, 645 by 200, and does not follow screen density.
        xxjgamebtnparams = new ActionBar.LayoutParams(645,200);
        xxjgamebtn = new Button(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // Centers the 645 px button horizontally, 322 being half its width rounded down, and puts
        // its top 400 px above the bottom: on a 1080 by 1920 screen x = 540 - 322 = 218 and y =
        // 1920 - 400 = 1520. Each call adds another button, and xxjgamebtn holds the latest.
        xxjgamebtn.setX(w_screen / 2 - 322);
        xxjgamebtn.setY(h_screen- 400);
        xxjgamebtn.setBackgroundResource(R.drawable.xxjgame_enter) ;
        xxjgamebtn.setClickable(true);
        xxjgamebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKLogin();
            }
        });
        addContentView(xxjgamebtn, xxjgamebtnparams) ;
    }
    /**
     * Hides the latest background image and login button after login succeeds; the null checks
     * cover a login before showLoginBtn was ever called.
     */
    public void gameStartEnd(){
        if (xxjgameimage != null){xxjgameimage.setVisibility(View.GONE);}
        if (xxjgamebtn != null){xxjgamebtn.setVisibility(View.GONE);}
    }

    @Override
    protected void onStart() {
        super.onStart();
        XYSdk.getInstance().onStart(this);
    }

    /**
     * Pauses the SDK and the runtime, and below Android O saves where a visible, playing
     * CustomVideoView stood and hides it along with the skip button.
     */
    public void onPause() {
        super.onPause();
        XYSdk.getInstance().onPause(this);
        this.nativeAndroid.pause();
        Log.i("tag", "onPause");
        // From O on, pausing is left to SurfaceViewCallback, which saves the position when the
        // surface is destroyed.
        if (mIsBelowAndroid_O) {
            if (mVideoView != null && mVideoView.isPlaying() && mVideoView.getVisibility() == View.VISIBLE) {
                mVideoView.pause();
                mVideoCurrentPosition = mVideoView.getCurrentPosition();
                mVideoView.setVisibility(View.GONE);
                mButtonClose.setVisibility(View.GONE);
                mIsPauseVideoOnPause = true;
            }
        }
    }

    /**
     * Resumes the SDK and the runtime, and below Android O restores a video that onPause
     * interrupted, seeking to the saved position before start.
     */
    public void onResume()
    {
        super.onResume();
        // The first resume follows onCreate; later resumes also report window focus to the SDK by
        // calling onWindowFocusChanged(true).
        if(isInit){
            isInit=false;
        }else{
            onWindowFocusChanged(true);
        }
        XYSdk.getInstance().onResume(this);
        this.nativeAndroid.resume();
        if (mIsBelowAndroid_O) {
            // mIsPauseVideoOnPause is cleared after the restore so a later resume does not restart
            // a video that was closed meanwhile.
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
    protected void onStop() {
        super.onStop();
        XYSdk.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XYSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        XYSdk.getInstance().onNewIntent(this,intent);
        super.onNewIntent(intent);
    }

    /**
     * XYSdk sees the new base context before super attaches it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        XYSdk.getInstance().attachBaseContext(this,newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XYSdk.getInstance().onWindowFocusChanged(this,hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XYSdk.getInstance().onSaveInstanceState(this,outState);
    }
    /**
     * Only a back-key press is passed to XYSdk, whose return value decides whether the event
     * counts as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return XYSdk.getInstance().onKeyDown(this, keyCode, event);
        }
        // Every other key returns false without calling super, so the activity's own key handling
        // does not run here.
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void SDKInit(){
        Log.i("Main","SDKInit");
    }
    /**
     * Starts SDK login unless XyConfig.is_login is "0", in which case a toast is shown and no
     * login happens.
     */
    public void SDKLogin() {
        Log.i("Main","SDKLogin");
        if (XyConfig.is_login.equals("0")) {
            Toast.makeText(this, "该游戏已限制登陆了，谢谢！", Toast.LENGTH_LONG).show();
            return;
        }
        XYSdk.getInstance().login(this);
    }

    /**
     * Logs out through the SDK and then tells the page via its logout interface; the SDK's own
     * logout event later reaches onLogout through mUserListener.
     */
    public void SDKLogout() {
        Log.i("Main","SDKLogout");
        XYSdk.getInstance().logout(this);
        this.nativeAndroid.callExternalInterface("logout", "");
    }
    /**
     * Builds a PayInfo from the page's fields and starts an SDK recharge. A second tap caught by
     * XyUtil.isFastClick returns at once, and is_pay equal to "0" shows a toast and stops. Success
     * calls the page's payComplete interface with "success"; failure goes to onPayError with the
     * message and code.
     */
    public void SDKPay(String money,String gameUid,String roleName,String productId,String productName,String roleId,String serverId,String orderId,String serverName,String roleLevel,  String extra1, String extra2,String callbackUrl){
        if (XyUtil.isFastClick()) {
            return;
        }
        Log.i("Main","SDKPay");
        if (XyConfig.is_pay.equals("0")) {
            Toast.makeText(this, "该游戏已限制支付，谢谢！", Toast.LENGTH_LONG).show();
            return;
        }
        PayInfo payInfo = new PayInfo();
        payInfo.money = money;
        payInfo.productId = productId;
        payInfo.productName = productName;
        payInfo.gameUid = gameUid;

        payInfo.orderId = orderId;
        payInfo.serverId = serverId;
        payInfo.serverName = serverName;

        payInfo.roleId = roleId;
        payInfo.roleName = roleName;
        payInfo.roleLevel = roleLevel;
        payInfo.callbackUrl = callbackUrl;

        payInfo.extra1 = extra1;
        payInfo.extra2 = extra2;
        Log.v("SDKPay payInfo: ", payInfo.toString());
        XYSdk.getInstance().recharge(this, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle extra) {
                MainActivity.this.nativeAndroid.callExternalInterface("payComplete", "success");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                onPayError(msg + "：" + errorCode);
            }
        });
    }

    /**
     * Reports entering the game as type 3; balance, voucher, viplevel and party are accepted but
     * not passed on.
     */
    public void SDKLoginGame(String uid, String sid, String role_id, String role_name, String server_name, String level, String balance,String voucher,
                             String viplevel, String ctime, String party){
        Log.i("Main","SDKLoginGame");
        Log.i("SDKLoginGame","uid="+uid);
        Log.i("SDKLoginGame","sid="+sid);
        Log.i("SDKLoginGame","roleId="+role_id);
        xygameroleInfo(3,uid,sid,server_name,role_id, role_name,level,ctime);
    }
    /**
     * Reports role creation as type 2; the extra fields are logged in part and not passed on.
     */
    public void SDKCreateRole(String uid, String sid, String role_id, String role_name, String server_name, String level, String balance,String voucher,
                              String viplevel, String ctime, String party){
        Log.i("Main","SDKCreateRole");
        Log.i("SDKCreateRole","uid="+uid);
        Log.i("SDKCreateRole","sid="+sid);
        Log.i("SDKCreateRole","roleId="+role_id);
        Log.i("SDKCreateRole","roleName="+role_name);
        xygameroleInfo(2,uid,sid,server_name,role_id, role_name,level,ctime);

    }
    /**
     * Reports player info as type 4: area is sent as the server name and rank as the level, so
     * rank must be a number for the level check in xygameroleInfo.
     */
    public void SDKPlayerInfo(String uid, String server_global_id, String role_id, String role_name, String area, String rank, String balance,
                              String sociaty, String vip, String ctime ,String ext){
        Log.i("Main","SDKPlayerInfo");
        Log.i("SDKPlayerInfo","serverId="+server_global_id);
        Log.i("SDKPlayerInfo","area="+area);
        Log.i("SDKPlayerInfo","role="+role_name);
        Log.i("SDKPlayerInfo","rank="+rank);
        Log.i("SDKPlayerInfo","sociaty="+sociaty);
        xygameroleInfo(4,uid,server_global_id,area,role_id, role_name,rank,ctime);
    }

    /**
     * Sends the login result to the page function named in callbackName as a JSON string, then
     * hides the start image and button. If a put throws JSONException, the page is not called and
     * the image stays.
     */
    public void onLoginSuccess(XYUserInfo userInfo) {
        Log.e("SDK", "onSDKLoginSuccess 0");
        xyuid = userInfo.id;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", "1");
            jsonObject.put("gid", "528");
            jsonObject.put("uid", xyuid);
            jsonObject.put("xyappid", XyConfig.appId);
            // The channel decides the device id source: for "xy" it is read from shared
            // preferences under "newimei", with "" if absent, otherwise XyConfig.imei.
            if (TextUtils.equals("xy", ChannelConfig.appChannel)) {
                jsonObject.put("xyimei", PreferenceUtil.getStrngSharPrefence(MainActivity.this, "newimei", ""));
            }else{
                jsonObject.put("xyimei",  XyConfig.imei);
            }
            jsonObject.put("xyoaid",  XyConfig.oaid);
            jsonObject.put("username", userInfo.nickName);
            jsonObject.put("sex", userInfo.sex);
            jsonObject.put("channelid", SDKChannelId());
            jsonObject.put("time", userInfo.loginTime);
            jsonObject.put("token", userInfo.token);
            Log.e("SDK", "onSDKLoginSuccess 1");
            // callbackName is whatever the page last passed to init, login or sendToNative, so one
            // of those must run before login succeeds for the right function to receive this.
            this.nativeAndroid.callExternalInterface(callbackName, jsonObject.toString());
            gameStartEnd();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SDK", "onSDKLoginSuccess 2");
        }
    }

    /**
     * The JSON built here is not sent anywhere; the method re-runs onResume, which also resumes
     * the SDK and runtime, and then reports window focus again.
     */
    public void onLoginCancel() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", "0");
            jsonObject.put("gid","528");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onResume();
        onWindowFocusChanged(true);
    }

    public void onLoginError(String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", "0");
            jsonObject.put("gid","528");
            jsonObject.put("msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the game with a fresh background image and tells the page through logoutcomplete.
     */
    public void onLogout() {
          startGame();
          this.nativeAndroid.callExternalInterface("logoutcomplete", "");
          Log.e("XYSDK", "onLogout");
    }

    public void onPayError(String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", "0");
            jsonObject.put("msg","支付失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onPayComplete(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", "1");
            jsonObject.put("msg","支付完成");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // type: 4 = level up (reported above level 1), 3 = enter game, 2 = create role
    private void xygameroleInfo(int type,String mUid,String mServerId,String mServerName,String mRoleId,String mRoleName,
                                String mLevel,String mCreateTime){
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = mUid;
        roleInfo.serverId = mServerId;
        roleInfo.serverName = mServerName;
        roleInfo.roleId = mRoleId;
        roleInfo.roleName = mRoleName;
        roleInfo.level = mLevel;
        roleInfo.createRoleTime = mCreateTime;
        if (type==4) {
            // The level must parse as an int; a non-numeric level throws NumberFormatException
            // here and nothing is reported.
            int curLevel = Integer.parseInt(mLevel);
            // Level 1 is not sent as an upgrade, so level "1" does nothing and "2" sends
            // upgradeRoleInfo.
            if (curLevel > 1) {
                XYSdk.getInstance().upgradeRoleInfo(this, roleInfo);
            }
        } else if (type ==3) {
            XYSdk.getInstance().loadGameInfo(this, roleInfo);
        }else if (type ==2){
            XYSdk.getInstance().createRoleInfo(this, roleInfo);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this,newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        XyPraise.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        XyPraise.onActivityResult(this, requestCode, resultCode, data);
    }

    public void showUserAgrement(){
        XYSdk.getInstance().showUserAgrement(this);
        Log.e("xysdk", "SDKCallUserAgreement");
    }

    public void helpService(String serverId, String serviceStartUrl, String serviceStartMsg, String serviceType){
        Log.e("XYSDK", "helpService");
        XYSdk.getInstance().showHelpService(serverId,serviceStartUrl,serviceStartMsg,serviceType,MainActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        XYSdk.getInstance().onDestroy(this);
    }

    // Rescales the display metrics so that the screen width maps to 320 dp
    private static void SetCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The original density is captured only on the first call; later calls reuse it, because
        // after this method runs the metrics hold the rescaled values.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            // After a font-size change the system resets scaledDensity; this keeps
            // sNonCompatScaledDensity current so the next call keeps the user's font scale.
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
        // The density that makes the screen 320 dp wide: a 1080 px wide screen gives 3.375, and a
        // 720 px screen gives 2.25.
        final float targetDensity = appDisplayMetrics.widthPixels / 320f;
        // Keeps the original font scale on top of the new density: with original density 3.0 and
        // scaled density 3.3, a 1080 px screen gives 3.375 times 1.1, about 3.7125.
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        // DENSITY_DEFAULT is 160, so 3.375 gives (int) 540 and 2.25 gives 360.
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's own Resources hold a separate DisplayMetrics, so both it and the
        // application's must be updated for views inflated here to use the new density.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * Starts the intro video. Below Android O the CustomVideoView is set up on the first call and
     * just restarted later. From O on, making the SurfaceView visible lets it create a surface, so
     * SurfaceViewCallback builds and prepares the player.
     */
    public void PlayVideo()
    {
        if (mIsBelowAndroid_O) {
            // A later call just resumes the existing view, from where it was paused or closed.
            if (mVideoView != null) {
                mVideoView.start();
            } else {
                Uri uri = Uri.parse("android.resource://" + getPackageName()+ "/"+R.raw.xxjgame_kaipin2);
                CustomVideoView videoView = this.findViewById(getResourcesId(this,"id","xxjgame_videoView"));
                videoView.setVideoURI(uri);
                videoView.start();
                videoView.requestFocus();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                    }
                });
                // Reaching the end closes the video and reports a finished, not skipped, video to
                // the page.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.i("tag", "播放完毕");
                        _staticContext.CloseVideo(false);
                    }
                });
                mVideoView = videoView;
            }
            mVideoView.setVisibility(View.VISIBLE);
        } else {
            // On the first play mVideoPlayer is still null; the surface that this makes appear
            // triggers its creation and preparation.
            mSfVideoView.setVisibility(View.VISIBLE);
            // A player that CloseVideo stopped must be prepared again before it can start;
            // onPrepared then starts it.
            if (mVideoPlayer != null) mVideoPlayer.prepareAsync();
        }
    }

    /**
     * Hides the video and skip button and tells the page why it ended: isClick true sends
     * clickJump, false sends sendToJS.
     */
    public void CloseVideo(boolean isClick)
    {
        if (mIsBelowAndroid_O) {
            // Below Android O the view is only paused and hidden, so a later PlayVideo resumes it
            // from there.
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.setVisibility(View.GONE);
                mButtonClose.setVisibility(View.GONE);
            }
        } else {
            if (mSfVideoView != null) {
                // Stopping rather than releasing keeps the player for reuse by PlayVideo; hiding
                // the SurfaceView also destroys its surface, which releases the player in
                // surfaceDestroyed.
                if (mVideoPlayer != null) mVideoPlayer.stop();
                mSfVideoView.setVisibility(View.GONE);
                mButtonClose.setVisibility(View.GONE);
                // Resets the resume point so a later play starts from the beginning.
                mMediaPlayerCurrentPosition = 0;
            }
        }
        if (isClick) this.nativeAndroid.callExternalInterface("clickJump", "点击跳过视频");
        else this.nativeAndroid.callExternalInterface("sendToJS", "视频播放结束");
    }

    /**
     * Asks the SDK for the praise state of the logged-in user xyuid and passes two flags to the
     * page's getPraiseStatus function as JSON.
     */
    public void getPraiseStatus() {
        XYSdk.getInstance().getPraiseStatus(this, xyuid, new XYCallback() {
            @Override
            public void onSuccess(Bundle mBundle) {
                boolean isSubmitImage = false, isGetGift = false;
                // A null bundle or missing key leaves a flag false, since getBoolean returns false
                // for an absent key.
                if (mBundle != null)
                    isSubmitImage = mBundle.getBoolean("FLAG_IS_SUBMIT_IMAGE");
                if (mBundle != null)
                    isGetGift = mBundle.getBoolean("FLAG_IS_GET_GIFT");
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("isSubmitImage", isSubmitImage);
                    jsonObj.put("isGetGift", isGetGift);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainActivity.this.nativeAndroid.callExternalInterface("getPraiseStatus", jsonObj.toString());
                Log.i("onSDKGetPraiseStatus", jsonObj.toString());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                // On failure the page's function is called with null instead of JSON, after a
                // toast with the SDK message.
                MainActivity.this.nativeAndroid.callExternalInterface("getPraiseStatus", null);
                Log.i("onSDKGetPraiseStatus", "");
            }
        });
    }

    /**
     * Fetches the channel's praise link and opens it through a chooser; a null bundle or empty URL
     * returns silently.
     */
    public void getPraiseLinkUrl() {
        XYSdk.getInstance().getPraiseLinkUrl(this, SDKChannelId(), new XYCallback() {
            @Override
            public void onSuccess(Bundle mBundle) {
                String url = "";
                if (mBundle != null)
                    url = mBundle.getString("FLAG_CHANNEL_LINK");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                // resolveActivity checks that some app can view the URL before the chooser is
                // started; otherwise a toast is shown.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    MainActivity.this.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Toast.makeText(MainActivity.this, "链接错误或无浏览器", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads praise data with the channel id and reports onSuccess or onFail to the page's
     * submitPraiseImage function, with a toast in both cases.
     */
    public void submitPraiseImage(String accountId, String gid, String serverName,
                            String roleId, String nickName, String levelName, String vipLevel) {
        XYSdk.getInstance().submitPraiseImage(this, accountId, gid,
                serverName, roleId, nickName, levelName, vipLevel, SDKChannelId(), new XYCallback() {
                    @Override
                    public void onSuccess(Bundle mBundle) {
                        Toast.makeText(MainActivity.this, "上传截图成功", Toast.LENGTH_SHORT).show();
                        MainActivity.this.nativeAndroid.callExternalInterface("submitPraiseImage", "onSuccess");
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        MainActivity.this.nativeAndroid.callExternalInterface("submitPraiseImage", "onFail");
                    }
                });
    }

    /**
     * Claims the praise gift with the channel id and reports onSuccess or onFail to the page's
     * getPraiseGift function, with a toast in both cases.
     */
    public void getPraiseGift(String accountId, String gid, String serverId,
                               String roleId, String nickName, String levelName, String money) {
        XYSdk.getInstance().getPraiseGift(this, accountId, gid,
                serverId, roleId, nickName, levelName, money, SDKChannelId(), new XYCallback() {
            @Override
            public void onSuccess(Bundle mBundle) {
                Toast.makeText(MainActivity.this, "领取奖励成功", Toast.LENGTH_SHORT).show();
                MainActivity.this.nativeAndroid.callExternalInterface("getPraiseGift", "onSuccess");
                Log.i("onSDKGetPraiseGift", "onSuccess");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                MainActivity.this.nativeAndroid.callExternalInterface("getPraiseGift", "onFail");
                Log.i("onSDKGetPraiseGift", "onFail");
            }
        });
    }
    // Registers the handlers the JS side calls; list arguments arrive joined with ';'
    private void setExternalInterfaces() {
        Log.d("[ExternalInterface] ","Start...");
        // The message is kept as callbackName and then starts the intro video.
        this.nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                callbackName = message;
                Log.d("MainActivity", "Get message: " + message);
                _staticContext.PlayVideo();
            }
        });

        Log.d("[ExternalInterface] ","init...");
        // Stores the message as callbackName and replies to that function with the channel id.
        this.nativeAndroid.setExternalInterface("init", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[init]","Get message: " + message);
                callbackName = message;
                MainActivity.this.nativeAndroid.callExternalInterface(callbackName, MainActivity.this.SDKChannelId());
            }
        });

        // Stores the message as callbackName, the function that onLoginSuccess later calls, and
        // starts SDK login.
        this.nativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[login]","Get message: " + message);
                callbackName = message;
                Log.i("Main","SDKLogin");
                SDKLogin();
            }
        });


        this.nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[pay]", "Get message: " + message);
                // split drops trailing empty strings, so a payment whose last field, callbackUrl,
                // is empty arrives as 12 parts and takes the else branch with "". Fewer than 12
                // parts throw ArrayIndexOutOfBoundsException.
                String[] tmp = message.split(";");
                if (tmp.length > 12){
                    SDKPay(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4],tmp[5],tmp[6],tmp[7],tmp[8],tmp[9],tmp[10],tmp[11],tmp[12]);
                }else {
                    SDKPay(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4],tmp[5],tmp[6],tmp[7],tmp[8],tmp[9],tmp[10],tmp[11],"");
                }
            }
        });

        this.nativeAndroid.setExternalInterface("enterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[enterGame]", "Get message: " + message);
                String[] tmp = message.split(";");
                // Needs at least 11 parts; index 7 is skipped and an empty string is passed in its
                // slot.
                SDKLoginGame(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4], tmp[5],tmp[6],"",tmp[8],tmp[9],tmp[10]);
            }
        });

        this.nativeAndroid.setExternalInterface("createRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[createRole]", "Get message: " + message);
                String[] tmp = message.split(";");
                // Same layout as enterGame: 11 parts, with index 7 replaced by an empty string.
                SDKCreateRole(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4], tmp[5],tmp[6],"",tmp[8],tmp[9],tmp[10]);
            }
        });
        this.nativeAndroid.setExternalInterface("playerInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[playerInfo]", "Get message: " + message);
                String[] tmp = message.split(";");
                // Same 11-part layout; the sixth field, index 5, becomes the rank that
                // xygameroleInfo parses as a level.
                SDKPlayerInfo(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4], tmp[5],tmp[6],"",tmp[8],tmp[9],tmp[10]);
            }
        });

        this.nativeAndroid.setExternalInterface("loginRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[loginRole]", "Get message: " + message);
            }
        });

        this.nativeAndroid.setExternalInterface("otherEvent", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[otherEvent]", "Get message: " + message);
            }
        });

        this.nativeAndroid.setExternalInterface("logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[exitGame]", "Get message: " + message);
                SDKLogout();
            }
        });

        this.nativeAndroid.setExternalInterface("exitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[exitGame]", "Get message: " + message);
            }
        });

        // Shows the skip button once the page asks for it; the null check covers a failed
        // initOnCreate.
        this.nativeAndroid.setExternalInterface("showJumpBtn", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get showJumpBtn: " + message);
                if (mButtonClose != null) {
                    mButtonClose.setVisibility(View.VISIBLE);
                }
            }
        });

        this.nativeAndroid.setExternalInterface("showUserAgrement", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[showUserAgrement]","Get message: " + message);
                showUserAgrement();
            }
        });

        this.nativeAndroid.setExternalInterface("helpService", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[helpService]", "Get message: " + message);
                // Needs at least four parts: server id, start URL, start message and service type,
                // in that order.
                String[] tmp = message.split(";");
                helpService(tmp[0], tmp[1], tmp[2], tmp[3]);
            }
        });

        this.nativeAndroid.setExternalInterface("getPraiseStatus", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseStatus]", "Get message: " + message);
                getPraiseStatus();
            }
        });

        this.nativeAndroid.setExternalInterface("getPraiseLinkUrl", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseLinkUrl]", "Get message: " + message);
                getPraiseLinkUrl();
            }
        });

        this.nativeAndroid.setExternalInterface("submitPraiseImage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[submitPraiseImage]", "Get message: " + message);
                String[] tmp = message.split(";");
                // Needs at least seven parts, passed in order as account id, gid, server name,
                // role id, nickname, level name and VIP level.
                submitPraiseImage(tmp[0], tmp[1], tmp[2], tmp[3], tmp[4], tmp[5], tmp[6]);
            }
        });

        this.nativeAndroid.setExternalInterface("getPraiseGift", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[getPraiseGift]", "Get message: " + message);
                String[] tmp = message.split(";");
                // Needs at least seven parts; the third is the server id and the last the money
                // field.
                getPraiseGift(tmp[0], tmp[1], tmp[2], tmp[3], tmp[4], tmp[5], tmp[6]);
            }
        });

        this.nativeAndroid.setExternalInterface("showLoginBtn", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[showLoginBtn]","Get message: " + message);
                xxjshowLoginBtn();
            }
        });
        this.nativeAndroid.setExternalInterface("showQQ", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get showQQ: " + message);
                String[] tmp = message.split(";");
                // Only the second part, index 1, is used as the key; the message must contain at
                // least one ';'.
                joinQQGroup(tmp[1]);
            }
        });
        this.nativeAndroid.setExternalInterface("cancelAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("[cancelAccount]","Get message: " + message);
                SDKShowCancelAccount();
            }
        });
    }
    /**
     * Appends the key to a fixed deep-link URI and starts it in a new task. Returns true if an app
     * accepted it; otherwise reports to the page through showQQCall and returns false.
     */
    public boolean joinQQGroup(String key){
         Intent intent = new Intent();
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
         try {
             startActivity(intent);
             return true;
         } catch (Exception e) {
             Log.i("tag", "未安装手Q或安装的版本不支持");
             this.nativeAndroid.callExternalInterface("showQQCall", "未安装手Q或安装的版本不支持");
             return false;
         }

    }
    /**
     * Looks up a resource id by type and name in this app's package; getIdentifier returns 0 when
     * nothing matches.
     */
    public static int getResourcesId(Context context, String resourcesType, String name) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        return resources.getIdentifier(name, resourcesType, packageName);
    }

    public void SDKShowCancelAccount() {
        XYSdk.getInstance().SDKShowCancelAccount(this);
        Log.e("xysdk", "xysdk   SDKShowCancelAccount");
    }

    /**
     * The fixed channel id used in the page URL, the init reply, the login JSON and the praise
     * calls.
     */
    public String SDKChannelId() {
            return "10070";
    }

    /**
     * Passed to XYSdk in onCreate; login success, login failure and logout from the SDK enter the
     * activity here.
     */
    private UserListener mUserListener = new UserListener() {
        @Override
        public void loginSuccess(XYUserInfo userInfo) {
            onLoginSuccess(userInfo);
        }

        @Override
        public void loginFail(int errorCode, String msg) {
            onLoginError(msg +"："+errorCode);
        }

        @Override
        public void logout() {
            LogUtil.e("logout = ");
            onLogout();
        }
    };
    /**
     * Name of the page function that receives the login result; set by the init, login and
     * sendToNative handlers, the most recent call winning.
     */
    String callbackName = "";

    /**
     * Owns the MediaPlayer's lifetime from Android O on: a player is built and prepared when the
     * surface appears and released when it goes, and the saved position bridges the two.
     */
    class SurfaceViewCallback implements SurfaceHolder.Callback
    {
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // Builds a player only when none exists, so a repeated create does not replace one
            // still in use.
            if (MainActivity.this.mVideoPlayer == null) {
                MainActivity.this.mVideoPlayer = new MediaPlayer();
                try {
                    // If setDataSource throws IOException it is only printed, and setup continues
                    // with the player in whatever state it is left.
                    MainActivity.this.mVideoPlayer.setDataSource(MainActivity.this, Uri.parse(MainActivity.this.mVideoPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MainActivity.this.mVideoPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                MainActivity.this.mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The isPlaying check keeps a second prepare from restarting a video
                        // already running.
                        if (!MainActivity.this.mVideoPlayer.isPlaying()) {
                            // Resume from where playback stood when the surface went away
                            if (MainActivity.this.mIsSurfaceDestroyed) {
                                MainActivity.this.mIsSurfaceDestroyed = false;
                                MainActivity.this.mVideoPlayer.seekTo(MainActivity.this.mMediaPlayerCurrentPosition);
                            }
                            // The display is set again before start so playback draws on the
                            // current holder.
                            MainActivity.this.mVideoPlayer.setDisplay(MainActivity.this.mSfVideoView.getHolder());
                            MainActivity.this.mVideoPlayer.start();
                            MainActivity.this.mSfVideoView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                MainActivity.this.mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MainActivity.this.CloseVideo(false);
                    }
                });

                // Preparation is asynchronous; onPrepared above starts playback when it finishes.
                MainActivity.this.mVideoPlayer.setDisplay(MainActivity.this.mSfVideoView.getHolder());
                MainActivity.this.mVideoPlayer.prepareAsync();
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            // Handles a surface lost while a player exists, for example on pause or when
            // CloseVideo hides the view.
            if (MainActivity.this.mVideoPlayer!=null) {
                MainActivity.this.mIsSurfaceDestroyed = true;
                // The position of a playing video is saved in milliseconds before the release. The
                // next surfaceCreated builds a fresh player, and its onPrepared seeks back to this
                // position. A player that CloseVideo stopped keeps the 0 that CloseVideo set.
                if (MainActivity.this.mVideoPlayer.isPlaying()) {
                    MainActivity.this.mMediaPlayerCurrentPosition = MainActivity.this.mVideoPlayer.getCurrentPosition();
                }
                // The player is released and cleared so the next surfaceCreated builds a new one.
                MainActivity.this.mVideoPlayer.release();
                MainActivity.this.mVideoPlayer = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {

        }
    }
}
