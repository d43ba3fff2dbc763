// Stand-in for the media data loader (com.ss.mediakit.medialoader.AVMDLDataLoader; the native
// loader is served by no registry). Its loading runs in the engine stand-in's DataLoaderHelper,
// which fetches the byte range of a url through OkHttp into the cache folder; here the loader
// keeps the app's context, which it needs to start.
package com.ss.mediakit.medialoader;

import android.content.Context;

public final class AVMDLDataLoader {
    private static volatile Context applicationContext;

    private AVMDLDataLoader() {
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
