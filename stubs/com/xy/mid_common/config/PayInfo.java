// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.config;

public class PayInfo {
    public String money;
    public String productId;
    public String productName;
    public String gameUid;
    public String orderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String callbackUrl;
    public String extra1;
    public String extra2;
    public String sdkUid;

    @Override
    public String toString() {
        return "PayInfo{money=" + money + ", productId=" + productId + ", productName=" + productName
                + ", gameUid=" + gameUid + ", orderId=" + orderId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", callbackUrl=" + callbackUrl + ", extra1=" + extra1
                + ", extra2=" + extra2 + ", sdkUid=" + sdkUid + "}";
    }
}
