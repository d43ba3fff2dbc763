/*
 * Holds one download measurement and derives its speed once, at construction, so reads never
 * recompute it; samples order by that speed.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

import android.os.SystemClock;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SpeedSample implements Comparable {

    private double size;
    // ms
    private double duration;
    private double speed;
    // ms
    private long timestamp;

    public SpeedSample(double size, double duration) {
        MethodCollector.i(38685);
        // Negative size or duration is clamped to 0 before the speed is derived.
        this.size = size >= 0 ? size : 0;
        this.duration = duration >= 0 ? duration : 0;

        this.timestamp = SystemClock.elapsedRealtime();
        // Duration is in ms, so it is turned into seconds first: size 500 over 250 ms gives 500 /
        // 0.25 = 2000 per second.
        this.speed = this.size / (this.duration / 1000.0);
        MethodCollector.o(38685);
    }

    public double getSize() {
        return size;
    }

    public int compareSpeed(SpeedSample rhs) {
        // A null argument compares as if its speed were 0.
        return Double.compare(this.speed, rhs == null ? 0 : rhs.getSpeed());
    }

    public double getDuration() {
        return duration;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public int compareTo(Object another) {
        // The cast means comparing with anything other than a SpeedSample throws
        // ClassCastException.
        return compareSpeed((SpeedSample) another);
    }
}
