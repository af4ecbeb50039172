// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.config;

/** The game's settings; is_login and is_pay are "1" (allowed) until something sets "0". */
public class XyConfig {
    public static String gameId;
    public static String fgameId;
    public static boolean XYisbugly;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    public static String appId = "";
    public static String imei = "";
    public static String oaid = "";
    public static String is_login = "1";
    public static String is_pay = "1";
}
