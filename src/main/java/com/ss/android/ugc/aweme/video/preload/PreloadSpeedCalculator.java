package com.ss.android.ugc.aweme.video.preload;

import java.util.ArrayDeque;

/**
 * The preloads' download speed: the mean of the last samples (bits a second) that the loader
 * measured, in kilobytes a second. An invalid sample pushes the oldest one out.
 */
public final class PreloadSpeedCalculator {
    private static final PreloadSpeedCalculator INSTANCE = new PreloadSpeedCalculator();

    private final ArrayDeque<Double> samples = new ArrayDeque<>();
    private int queueCapacity = 10;
    private int sampleCapacity = 10;

    public static PreloadSpeedCalculator getInstance() {
        return INSTANCE;
    }

    public synchronized void addSample(double bitsPerSecond, double size, long timeMs) {
        samples.addLast(bitsPerSecond);
        trim();
    }

    public synchronized void onInvalidSample() {
        samples.pollFirst();
    }

    /** Kilobytes a second; 0 without samples. */
    public synchronized int getSpeed() {
        if (samples.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (double sample : samples) {
            sum += sample;
        }
        return (int) (sum / samples.size() / 8 / 1000);
    }

    public synchronized void reset() {
        samples.clear();
    }

    public synchronized int getQueueCapacity() {
        return queueCapacity;
    }

    /** How many samples make the speed. */
    public synchronized void setQueueCapacity(int capacity) {
        queueCapacity = capacity;
        trim();
    }

    /** How many samples are kept at most (the speed is made of no more than this either). */
    public synchronized void setSampleCapacity(int capacity) {
        sampleCapacity = capacity;
        trim();
    }

    private void trim() {
        while (samples.size() > Math.min(queueCapacity, sampleCapacity)) {
            samples.pollFirst();
        }
    }
}
