// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.bean;

import java.io.Serializable;

public class XYUserInfo implements Serializable {
    public String id;
    public String nickName;
    public String sex;
    public String avatar;
    public String token;
    public String loginTime;

    public XYUserInfo(String id, String nickName, String sex, String avatar, String token, String loginTime) {
        this.id = id;
        this.nickName = nickName;
        this.sex = sex;
        this.avatar = avatar;
        this.token = token;
        this.loginTime = loginTime;
    }
}
