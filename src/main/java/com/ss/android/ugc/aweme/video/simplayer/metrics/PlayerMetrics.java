package com.ss.android.ugc.aweme.video.simplayer.metrics;

/** What a player measured of one play, for its stop report; 0 where it measured nothing. */
public class PlayerMetrics {
    public int bitrateLevel;
    /** Times in ms: buffering, first frame after prepare, loading, and blocked while playing. */
    public long bufferTime;
    public long renderTime;
    public long loadTime;
    public long blockTime;
    public int videoWidth;
    public int videoHeight;

    public int getBitrateLevel() {
        return bitrateLevel;
    }

    public long getBufferTime() {
        return bufferTime;
    }

    public long getRenderTime() {
        return renderTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
