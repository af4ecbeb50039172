// Plain stand-in for the Xiaomi game SDK (sign-in and billing service); no Xiaomi code or server.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
