// Small working replacement for the XY SDK middle layer (com.xy.mid_common); no XY code or server.
package com.xy.mid_common.ui;

import android.app.Application;

/** The application base that the SDK expects a game's application to extend. */
public class CommonApplication extends Application {
}
