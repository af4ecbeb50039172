// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.bean;

/** What XY's login verify answers for a channel account. */
public class LoginUserInfo {
    public String xyuid;
    public String token;
    public String overtime;
}
