// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.config;

/** The channel's settings, filled by the application before the SDK starts. */
public class ChannelConfig {
    public static String appChannel;
    public static String cAppId;
    public static String cAppKey;
    public static String cAppSecret;
    public static String cAppPublKey;
    public static String xyChannelId;
    public static String cpMerchNo;
    public static String cpPublishKey;
    public static boolean huawei_fenbao;
    public static int screenOrientation;
}
