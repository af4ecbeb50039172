package com.xy.fusionxxj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xy.xxj.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "龙神八部之西行纪_xiaomiXiaomi";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.1.18";
  public static final boolean XYisbugly = false;
  public static final String appChannel = "xiaomi";
  public static final String cAppId = "YOUR_MI_APP_ID";
  public static final String cAppKey = "YOUR_MI_APP_KEY";
  public static final String cAppPublKey = "";
  public static final String cAppSecret = "";
  public static final String cpMerchNo = "";
  public static final String cpPublishKey = "";
  public static final boolean fenbao = false;
  public static final String game_pid = "10070";
  public static final String payPackageName = "com.xy.xxj.mi";
  public static final boolean isExit = true;
  public static final boolean isFaInit = false;
  public static final boolean isInit = true;
  public static final boolean isXYPlat = true;
  public static final String channelFlag = "xy";
  public static final int exchangeRate = 10;
  public static final String gameFlag = "xixingji";
  public static final String product_unit = "元";
  public static final String channelId = "5333088";
  public static final String FLAVOR_app = "龙神八部之西行纪_xiaomi";
  public static final String FLAVOR_channel = "xiaomi";
  public static final String gameId = "528";
  public static final String merchantName = "";
}
