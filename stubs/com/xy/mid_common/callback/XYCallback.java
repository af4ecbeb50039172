// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.callback;

import android.os.Bundle;

public interface XYCallback {
    void onSuccess(Bundle data);

    void onFail(int errorCode, String msg);
}
