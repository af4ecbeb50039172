/*
 * Sets game and channel values in the static fields of XyConfig and ChannelConfig when the process
 * starts, then initialises XYSdk and forwards application callbacks to it. Every field is assigned
 * before initApplication is called, so each holds these values when that call runs.
 */
package com.xy.fusion;

import android.content.Context;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //游戏信息配置
        XyConfig.gameId="528";
        XyConfig.XYisbugly=false;//bugly的开关
        XyConfig.gameFlag="xixingji";
        XyConfig.isInit=true;

        XyConfig.isFaInit=false;
        XyConfig.payPackageName="com.xy.xxj.mi";

        //渠道信息
        ChannelConfig.appChannel="xiaomi";
        ChannelConfig.cAppId="YOUR_MI_APP_ID";//小米的appId
        ChannelConfig.cAppKey="YOUR_MI_APP_KEY";//小米的appKey
        ChannelConfig.cAppSecret="";//渠道秘钥
        ChannelConfig.cAppPublKey="";//渠道公钥
        ChannelConfig.xyChannelId="5333088";//渠道号
        ChannelConfig.cpMerchNo="";//渠道商户号
        ChannelConfig.cpPublishKey="";//渠道发布公钥
        ChannelConfig.huawei_fenbao =false;
        ChannelConfig.screenOrientation =1;
        // Runs after all config assignments and before XYSdk is initialised.
        Soul.litBonfire(this, false);
        XYSdk.getInstance().initApplication(this);

    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // super must run first so that the base context is attached before XYSdk receives it.
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        XYSdk.getInstance().onTerminate(this);
    }
}
