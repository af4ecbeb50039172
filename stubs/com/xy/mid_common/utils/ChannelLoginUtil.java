// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
// XY's login verify server is a plain stand-in: it answers from the parameters it is given.
package com.xy.mid_common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChannelLoginUtil {
    private static final long TOKEN_LIFETIME_S = 7 * 24 * 3600;

    /** Verifies the channel sign-in given as "&amp;key=value" parameters (uid and session). */
    public static void loginVerify(Activity activity, String channel, StringBuilder params, LoginVerifyCallback callback) {
        Map<String, String> values = new HashMap<>();
        for (String pair : params.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String uid = values.get("uid");
        String session = values.get("session");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(session)) {
            callback.onFail(-3, channel + " login verify failed");
            return;
        }
        LoginUserInfo info = new LoginUserInfo();
        info.xyuid = values.get("xysdk_pid") + "_" + uid;
        info.token = UUID.randomUUID().toString().replace("-", "");
        info.overtime = String.valueOf(System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
        callback.onSuccess(info);
    }
}
