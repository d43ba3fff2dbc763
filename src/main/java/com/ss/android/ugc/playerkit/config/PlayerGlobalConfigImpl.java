/*
 * Player-wide settings with fixed answers: player version 2, the TT player type, render mode 0,
 * async prepare, preload and reporting on, and debug, hardware decode, looping, texture rendering
 * and DASH off. Both timeouts return 0, the max cache size returns -1 and the device id is an
 * empty string. Only the context varies; it comes from a static field that setContext fills.
 */
package com.ss.android.ugc.playerkit.config;

import android.content.Context;

import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;

public class PlayerGlobalConfigImpl implements PlayerGlobalConfig {
    /**
     * Static, so one setContext call is seen by every instance.
     */
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    @Override
    public int getPlayerVersion() {
        return 2;
    }

    @Override
    public PlayerConfig.Type getPlayerType() {
        return PlayerConfig.Type.TT;
    }

    @Override
    public int getRenderMode() {
        return 0;
    }

    @Override
    public boolean isAsyncPrepareEnabled() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isHardwareDecodeEnabled() {
        return false;
    }

    @Override
    public int getBufferingTimeout() {
        return 0;
    }

    @Override
    public int getNetworkTimeout() {
        return 0;
    }

    @Override
    public boolean isLoopingEnabled() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public Context getContext() {
        // Null until setContext has been called.
        return appContext;
    }

    @Override
    public int getMaxCacheSize() {
        return -1;
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public boolean isTextureRenderEnabled() {
        return false;
    }

    @Override
    public boolean isDashEnabled() {
        return false;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }
}
