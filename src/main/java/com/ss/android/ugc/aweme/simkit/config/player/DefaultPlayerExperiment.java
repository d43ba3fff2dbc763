/*
 * Supplies a fixed set of player settings through IPlayerExperiment. Every method returns a
 * constant and the class holds no fields, so repeated calls always give the same answer and calls
 * may come in any order. Most settings come back as 0 or false. The exceptions are speed 1, scale
 * factor 2, retry count 1, timeout 500, codec pool size 1, sharpen strength 9, and cache, async
 * init and reporting, which are enabled.
 */
package com.ss.android.ugc.aweme.simkit.config.player;

import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;

public class DefaultPlayerExperiment implements IPlayerExperiment {
    @Override
    public int getRenderMode() {
        return 0;
    }

    @Override
    public int getDecodeMode() {
        return 0;
    }

    @Override
    public int getMinBufferDuration() {
        return 0;
    }

    @Override
    public boolean isHardwareDecodeForced() {
        return false;
    }

    @Override
    public float getPlaybackSpeed() {
        // Float 1 rather than 0, so a caller that multiplies or divides by this speed leaves
        // timings unchanged.
        return 1;
    }

    @Override
    public float getSrScaleFactor() {
        // Float 2 is the only scale value here above 1.
        return 2;
    }

    @Override
    public int getSeekMode() {
        return 0;
    }

    @Override
    public int getRetryCount() {
        // One retry is allowed, where 0 would mean a failed attempt is not repeated.
        return 1;
    }

    @Override
    public boolean isSurfaceReuseEnabled() {
        return false;
    }

    @Override
    public boolean isDashEnabled() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public int getNetworkTimeoutMs() {
        // Milliseconds by the method name, so 500 is half a second.
        return 500;
    }

    @Override
    public int getMaxBufferDuration() {
        return 0;
    }

    @Override
    public boolean isAsyncInitEnabled() {
        return true;
    }

    @Override
    public int getCodecPoolSize() {
        return 1;
    }

    @Override
    public float getVolumeBalance() {
        return 0;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    @Override
    public int getAudioRenderMode() {
        return 0;
    }

    @Override
    public int getDropFrameThreshold() {
        return 0;
    }

    @Override
    public int getPositionUpdateInterval() {
        return 0;
    }

    @Override
    public float getSharpenStrength() {
        // Sharpen strength is a float, returned as 9.
        return 9;
    }

    @Override
    public int getBufferingCheckType() {
        return 0;
    }

    @Override
    public int getSurfaceType() {
        return 0;
    }

    @Override
    public int getBufferingCheckInterval() {
        return 0;
    }

    @Override
    public long getStartTimeOffset() {
        return 0;
    }

    @Override
    public boolean isBytevc2Enabled() {
        return false;
    }

    @Override
    public boolean isBytevc1Enabled() {
        // Both codec flags are false, so neither path is turned on by these defaults.
        return false;
    }
}
