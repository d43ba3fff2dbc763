/*
 * Lazily resolves one shared IVideoCacheConfig: the implementation InjectedConfigManager supplies
 * if it returns one, otherwise a DefaultVideoCacheConfig. getInstance is synchronized on the
 * class, so concurrent first calls create a single instance, and later calls return that cached
 * object.
 */
package com.ss.android.ugc.playerkit.cache;

import android.util.Log;

import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

public class VideoCacheConfigHolder {
    private static IVideoCacheConfig config;

    public synchronized static IVideoCacheConfig getInstance() {
        if (config == null) {
            config = InjectedConfigManager.getConfig(IVideoCacheConfig.class);
            if (config == null) {
                config = new DefaultVideoCacheConfig();
            }

        }
        // Runs on every call, not only the first, so each lookup logs the concrete class name.
        Log.d("VideoCacheConfigService", "IVideoCacheConfig real class name is " + config.getClass().getSimpleName());

        if (config == null) {
            if (SimApiCommon.getEnvironment().isDebug()) {
                throw new RuntimeException("IVideoCacheConfig getInstance NULL.");
            } else {
                SimApiCommon.getExceptionReporter().reportException(new Exception(), "IVideoCacheConfig getInstance NULL.");
            }
        }
        return config;
    }
}
