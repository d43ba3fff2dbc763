package com.ss.android.ugc.b;

/**
 * The predictor's server settings: where its config is served, and which download samples count
 * (sizes in KB, durations in ms). Until the server says otherwise, every sample counts.
 */
public final class SpeedServerConfig {
    private final String serverUrl;
    private long minSizeKb = 0;
    private long maxSizeKb = Long.MAX_VALUE / 8;
    private double minDurationMs = 0;
    private double maxDurationMs = Double.MAX_VALUE;

    public SpeedServerConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** The smallest download that counts, in KB. */
    public long getMinSizeKb() {
        return minSizeKb;
    }

    /** The largest download that counts, in KB. */
    public long getMaxSizeKb() {
        return maxSizeKb;
    }

    /** The shortest download that counts, in ms. */
    public double getMinDurationMs() {
        return minDurationMs;
    }

    /** The longest download that counts, in ms. */
    public double getMaxDurationMs() {
        return maxDurationMs;
    }
}
