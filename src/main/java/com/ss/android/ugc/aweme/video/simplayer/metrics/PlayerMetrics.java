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
    /** Rendering and decoding times (ms), frame rates and frame counts of the play. */
    public long renderCost;
    public long decodeCost;
    public float maxFps;
    public float minFps;
    public float averageFps;
    public int dropCount;
    public int frameCount;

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

    public long getRenderCost() {
        return renderCost;
    }

    public long getDecodeCost() {
        return decodeCost;
    }

    public float getMaxFps() {
        return maxFps;
    }

    public float getMinFps() {
        return minFps;
    }

    public float getAverageFps() {
        return averageFps;
    }

    public int getDropCount() {
        return dropCount;
    }

    public int getFrameCount() {
        return frameCount;
    }
}
