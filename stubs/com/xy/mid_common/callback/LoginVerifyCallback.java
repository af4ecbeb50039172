// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.LoginUserInfo;

public interface LoginVerifyCallback {
    void onSuccess(LoginUserInfo userInfo);

    void onFail(int code, String msg);
}
