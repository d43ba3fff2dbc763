/*
 * Declares the global player settings a host supplies to the kit. Only getPlayerEngine has a
 * default, so an implementation must provide the other sixteen getters.
 */
package com.ss.android.ugc.playerkit.model;

import android.content.Context;

/** The kit's global player settings. */
public interface PlayerGlobalConfig {
    /** The engine that plays: 2 the TT engine, 0 ExoPlayer. */
    default int getPlayerEngine() {
        // An implementation that does not override this gets 2, the TT engine.
        return 2;
    }

    int getPlayerVersion();
    PlayerConfig.Type getPlayerType();
    int getRenderMode();
    boolean isAsyncPrepareEnabled();
    boolean isDebugMode();
    boolean isHardwareDecodeEnabled();
    int getBufferingTimeout();
    int getNetworkTimeout();
    boolean isLoopingEnabled();
    boolean isPreloadEnabled();
    Context getContext();
    int getMaxCacheSize();
    String getDeviceId();
    boolean isTextureRenderEnabled();
    boolean isDashEnabled();
    boolean isReportEnabled();
}
