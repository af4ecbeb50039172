// Small working replacement for XY's praise (review reward) service; no XY code or server. It keeps
// one record per account in the app's preferences, for both XY SDK APIs.
package com.xy.praise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

public class XyPraise {
    public static final String NO_ACCOUNT = "请先登录";
    private static final String RECORD = "xy_praise";

    private static SharedPreferences record(Context context) {
        return context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
    }

    /** FLAG_IS_SUBMIT_IMAGE and FLAG_IS_GET_GIFT of the account, or null without an account. */
    public static Bundle status(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        Bundle status = new Bundle();
        status.putBoolean("FLAG_IS_SUBMIT_IMAGE", record(context).getBoolean(account + ".image", false));
        status.putBoolean("FLAG_IS_GET_GIFT", record(context).getBoolean(account + ".gift", false));
        return status;
    }

    /** Marks the account's screenshot as sent; answers why not, or null. */
    public static String submitImage(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return NO_ACCOUNT;
        }
        record(context).edit().putBoolean(account + ".image", true).apply();
        return null;
    }

    /** Gives the gift once to an account that sent a screenshot; answers why not, or null. */
    public static String takeGift(Context context, String account) {
        Bundle status = status(context, account);
        if (status == null) {
            return NO_ACCOUNT;
        }
        if (!status.getBoolean("FLAG_IS_SUBMIT_IMAGE")) {
            return "请先上传好评截图";
        }
        if (status.getBoolean("FLAG_IS_GET_GIFT")) {
            return "奖励已领取";
        }
        record(context).edit().putBoolean(account + ".gift", true).apply();
        return null;
    }

    /** FLAG_CHANNEL_LINK: this app's page in an app store. */
    public static Bundle link(Context context) {
        Bundle link = new Bundle();
        link.putString("FLAG_CHANNEL_LINK", "market://details?id=" + context.getPackageName());
        return link;
    }

    /** Nothing is pending in this replacement: no screenshot is picked from the gallery. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
