// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server.
package com.xy.common.util;

import android.content.Context;

public class ResourcesId {
    /** The id of the named resource in this package, 0 when there is none. */
    public static int getResourcesId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
