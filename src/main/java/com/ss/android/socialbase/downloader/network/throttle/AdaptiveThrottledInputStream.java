/*
 * Slows an InputStream so that reads fill only part of the time. It uses either the fixed byte
 * rate inherited from ThrottledInputStream or, when the configured length is -1, an adaptive mode.
 * In adaptive mode read opens a new window each intervalMs, and sampleSpeed records this stream's
 * receive speed and the whole device's once a second. updateRatio moves currentRatio every two
 * seconds from how the gap between those speeds changes, and read then sleeps for the share of the
 * window not given to reading. The helper methods are reached only from read and share
 * unsynchronized fields such as currentRatio, accumulatedGapChange and the last-speed values.
 */
package com.ss.android.socialbase.downloader.network.throttle;

import android.net.TrafficStats;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.network.SpeedSampler;

import java.io.IOException;
import java.io.InputStream;

public class AdaptiveThrottledInputStream extends ThrottledInputStream {
    /**
     * Midpoint of minRatio and maxRatio: below it increases take a double step, and above it
     * decreases do.
     */
    private final float midRatio;
    private float minRatio;
    private float maxRatio;
    /**
     * Fraction of each window left for reading; read sleeps for intervalMs times (1 -
     * currentRatio).
     */
    private float currentRatio;
    private final SpeedSampler appSpeedSampler;
    private final SpeedSampler totalSpeedSampler;
    private long lastAdjustTime;
    private double lastAppSpeed;
    private double lastTotalSpeed;
    private double lastSpeedGap;
    private long lastSampleTime;
    private long lastAppBytes;
    private long currentTotalRxBytes;
    private long lastTotalRxBytes;
    private int direction;
    /**
     * Gap changes that stayed inside the threshold band, carried into the next evaluateTrend call.
     */
    private double accumulatedGapChange;
    private long sampleIntervalMs;
    private long adjustIntervalMs;
    /**
     * Counts only bytes read on the adaptive path; sampleSpeed uses it as this stream's own
     * traffic.
     */
    private long bytesRead;
    private float ratioStep;
    /**
     * Band for accumulated gap change, in bytes per millisecond, since speeds are bytes divided by
     * elapsed milliseconds.
     */
    private int gapThreshold;
    /**
     * Milliseconds slept beyond the requested time, taken off later sleeps.
     */
    private long sleepOvershoot;

    public AdaptiveThrottledInputStream(InputStream inputStream, float minRatio, float maxRatio) {
        super(inputStream);
        MethodCollector.i(13965);
        this.minRatio = 0.1f;
        this.maxRatio = 0.7f;
        this.currentRatio = this.minRatio;
        this.ratioStep = 0.1f;
        this.sampleIntervalMs = 1000L;
        this.adjustIntervalMs = 2000L;
        this.appSpeedSampler = new SpeedSampler(0.1d);
        this.totalSpeedSampler = new SpeedSampler(0.1d);
        this.direction = 1;
        this.gapThreshold = 60;
        // Each bound is checked on its own and keeps its default when rejected. For example (0.2,
        // 0.6) gives min 0.2, max 0.6 and mid 0.4, while (-0.5, 0.6) keeps min 0.1 and takes max
        // 0.6.
        if (minRatio < maxRatio && minRatio >= 0.0f && minRatio < 1.0f) {
            this.minRatio = minRatio;
        }
        if (minRatio < maxRatio && maxRatio > 0.0f && maxRatio <= 1.0f) {
            this.maxRatio = maxRatio;
        }
        this.midRatio = (this.minRatio + this.maxRatio) / 2.0f;
        this.currentRatio = this.minRatio;
        MethodCollector.o(13965);
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int read;
        MethodCollector.i(14027);
        // A limit of -1 selects adaptive throttling: each interval sleeps for the share not given to reading
        if (this.totalBytes == -1) {
            long currentTimeMillis = System.currentTimeMillis();
            // A new window starts only when more than intervalMs has passed; reads in between go
            // straight through. windowStartTime starts at 0, so the first call always opens a
            // window, and sampleSpeed and updateRatio then only record their baselines.
            if (currentTimeMillis - this.windowStartTime > this.intervalMs) {
                this.windowStartTime = currentTimeMillis;
                sampleSpeed(currentTimeMillis);
                updateRatio(currentTimeMillis);
                // Example: intervalMs 25 (40 slots) and currentRatio 0.1 give a sleep of 22 ms,
                // and a ratio of 0.7 gives about 7 ms.
                long sleepMs = (long) (((double) this.intervalMs) * (1.0f - this.currentRatio));
                long overshoot = this.sleepOvershoot;
                // An overshoot at least as long as this sleep cancels it outright: a 30 ms
                // overshoot against a 22 ms sleep skips sleeping and leaves 8 ms.
                if (overshoot >= sleepMs) {
                    this.sleepOvershoot = overshoot - sleepMs;
                } else {
                    if (overshoot > 0) {
                        sleepMs -= overshoot;
                        this.sleepOvershoot = 0;
                    }
                    if (sleepMs > 0) {
                        long sleepStart = System.currentTimeMillis();
                        try {
                            Thread.sleep(sleepMs);
                            // Time the sleep took beyond sleepMs becomes the new overshoot; any
                            // leftover was already zeroed above, so this replaces it rather than
                            // adding to it.
                            long extraSleep = (System.currentTimeMillis() - sleepStart) - sleepMs;
                            if (extraSleep > 0) {
                                this.sleepOvershoot = extraSleep;
                            }
                        } catch (InterruptedException e) {
                            // Thread.sleep clears the interrupt flag when it throws, and the
                            // interrupt reaches callers as an IOException wrapping it.
                            IOException iOException = new IOException(e);
                            MethodCollector.o(14027);
                            throw iOException;
                        }
                    }
                }
            }
            // Skips the per-slot quota; InputStream's default bulk read pulls single bytes through
            // read(), which forwards to the wrapped stream.
            read = readUnthrottled(buffer, off, len);
            if (read != -1) {
                this.bytesRead += (long) read;
            }
        } else {
            // Any limit other than -1 uses the parent's fixed per-slot quota.
            read = super.read(buffer, off, len);
        }
        MethodCollector.o(14027);
        return read;
    }

    private void updateRatio(long now) {
        MethodCollector.i(14137);
        long lastAdjust = this.lastAdjustTime;
        // Runs at most once per adjustIntervalMs. The first call only stamps lastAdjustTime, so
        // the first change comes about two seconds later.
        if (now - lastAdjust >= this.adjustIntervalMs) {
            this.lastAdjustTime = now;
            if (lastAdjust == 0) {
                MethodCollector.o(14137);
                return;
            }
            double appSpeed = this.appSpeedSampler.getAverage();
            double totalSpeed = this.totalSpeedSampler.getAverage();
            // The gap is traffic the device received beyond this stream; only the change in it
            // decides the trend.
            double speedGap = totalSpeed - appSpeed;
            double appDelta = appSpeed - this.lastAppSpeed;
            double totalDelta = totalSpeed - this.lastTotalSpeed;
            double gapDelta = speedGap - this.lastSpeedGap;
            this.lastAppSpeed = appSpeed;
            this.lastTotalSpeed = totalSpeed;
            this.lastSpeedGap = speedGap;
            int trend = evaluateTrend(appDelta, totalDelta, gapDelta);
            if (trend > 0) {
                increaseRatio();
            } else if (trend < 0) {
                decreaseRatio();
            } else {
                // With no clear trend the ratio steps toward midRatio: with a 0.1 step, 0.2 rises
                // to about 0.3 and 0.6 falls to about 0.5.
                adjustRatio(this.currentRatio < this.midRatio ? this.ratioStep : -this.ratioStep);
            }
        }
        MethodCollector.o(14137);
    }

    // Returns -1 when the accumulated gap change leaves the threshold band, 1 above its lower half, else 0
    private int evaluateTrend(double appDelta, double totalDelta, double gapDelta) {
        // Example with threshold 60: a stored -40 plus a new -25 gives -65, which returns -1 and
        // clears the store. A stored 10 plus 5 gives 15, which is kept and returns 1. A total of
        // -40 is kept and returns 0.
        double accumulated = gapDelta + this.accumulatedGapChange;
        this.accumulatedGapChange = 0.0d;
        int threshold = this.gapThreshold;
        if (accumulated >= ((double) threshold)) {
            return -1;
        }
        if (accumulated < ((double) (-threshold))) {
            return -1;
        }
        this.accumulatedGapChange = accumulated;
        return accumulated > ((double) (((float) (-threshold)) / 2.0f)) ? 1 : 0;
    }

    private void increaseRatio() {
        // From 0.1 with mid 0.4 and step 0.1 the ratio jumps to about 0.3, then climbs by single
        // steps once at or above mid.
        adjustRatio(this.currentRatio < this.midRatio ? this.ratioStep * 2.0f : this.ratioStep);
    }

    private void decreaseRatio() {
        // Mirrors increaseRatio: above midRatio the ratio drops by two steps, at or below it by
        // one.
        adjustRatio(this.currentRatio > this.midRatio ? (-this.ratioStep) * 2.0f : -this.ratioStep);
    }

    // Moves the ratio by delta, bouncing back at the bounds and clamping to [minRatio, maxRatio]
    private void adjustRatio(float delta) {
        // At maxRatio 0.7 a positive delta becomes -0.1, so the ratio drops to about 0.6 instead
        // of staying pinned; direction records the sign that was applied.
        float current = this.currentRatio;
        if (delta > 0.0f) {
            if (current >= this.maxRatio) {
                delta = -this.ratioStep;
            }
        } else if (delta < 0.0f && current <= this.minRatio) {
            delta = this.ratioStep;
        }
        this.currentRatio += delta;
        if (delta > 0.0f) {
            this.direction = 1;
            this.currentRatio = Math.min(this.currentRatio, this.maxRatio);
            return;
        }
        this.direction = -1;
        this.currentRatio = Math.max(this.minRatio, this.currentRatio);
    }

    private void sampleSpeed(long now) {
        MethodCollector.i(14086);
        long lastSample = this.lastSampleTime;
        // Samples at most once per sampleIntervalMs, measured from the last recorded sample.
        if (now - lastSample >= this.sampleIntervalMs) {
            double elapsed = (double) (now - lastSample);
            // The first call, with lastSampleTime 0, only records baselines for device bytes and
            // bytesRead and adds no speed.
            if (lastSample <= 0 || elapsed <= 0.0d) {
                this.lastSampleTime = now;
                this.lastTotalRxBytes = TrafficStats.getTotalRxBytes();
                this.lastAppBytes = this.bytesRead;
                MethodCollector.o(14086);
                return;
            }
            this.lastSampleTime = now;
            this.currentTotalRxBytes = TrafficStats.getTotalRxBytes();
            long appBytes = this.bytesRead;
            long previousAppBytes = this.lastAppBytes;
            long totalRxBytes = this.currentTotalRxBytes;
            long previousTotalRxBytes = this.lastTotalRxBytes;
            this.lastAppBytes = appBytes;
            this.lastTotalRxBytes = totalRxBytes;
            // Speeds are bytes per millisecond over the real elapsed time; for example, 50,000
            // bytes in 1,250 ms adds 40.
            this.appSpeedSampler.addSample(((double) (appBytes - previousAppBytes)) / elapsed);
            this.totalSpeedSampler.addSample(((double) (totalRxBytes - previousTotalRxBytes)) / elapsed);
        }
        MethodCollector.o(14086);
    }
}
