// Stand-in for the media data loader's network utilities (com.ss.mediakit.vcnlib.NetUtils; served by
// no registry): the app's context, which the loader reads the network state from.
package com.ss.mediakit.vcnlib;

import android.content.Context;

public final class NetUtils {
    private static volatile Context applicationContext;

    private NetUtils() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
