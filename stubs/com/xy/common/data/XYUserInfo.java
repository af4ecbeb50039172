// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server.
package com.xy.common.data;

import java.io.Serializable;

public class XYUserInfo implements Serializable {
    public String id;
    public String nickName;
    public String sex;
    public String token;
    public String loginTime;
}
