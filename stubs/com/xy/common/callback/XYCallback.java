// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server.
package com.xy.common.callback;

import android.os.Bundle;

public interface XYCallback {
    void onSuccess(Bundle data);

    void onFail(int returnCode, String returnMsg);
}
