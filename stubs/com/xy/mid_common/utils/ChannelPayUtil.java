// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
// XY's order server is a plain stand-in: it issues an order for a signed-in payer and a valid amount.
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.PayInfo;

import java.util.UUID;

public class ChannelPayUtil {
    private static final ChannelPayUtil INSTANCE = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return INSTANCE;
    }

    /** onSuccess with a new "orderId" for a payer with sdkUid and a positive whole amount. */
    public void startPay(Activity activity, PayInfo payInfo, MidCallback callback) {
        if (TextUtils.isEmpty(payInfo.sdkUid)) {
            callback.onFail(-1, "not signed in");
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(payInfo.money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            callback.onFail(-1, "invalid amount " + payInfo.money);
            return;
        }
        Bundle order = new Bundle();
        order.putString("orderId", UUID.randomUUID().toString().replace("-", ""));
        LogUtil.e("order " + order.getString("orderId") + " " + payInfo);
        callback.onSuccess(order);
    }
}
