package com.ss.android.socialbase.downloader.network;

/**
 * A moving average of speed samples: each new sample weighs alpha, the history the rest.
 */
public class SpeedSampler {
    private final double alpha;
    private double average = -1;

    public SpeedSampler(double alpha) {
        this.alpha = alpha;
    }

    public synchronized void addSample(double sample) {
        average = average < 0 ? sample : alpha * sample + (1 - alpha) * average;
    }

    /** The average so far, or -1 before the first sample. */
    public synchronized double getAverage() {
        return average;
    }
}
