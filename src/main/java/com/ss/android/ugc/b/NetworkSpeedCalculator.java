package com.ss.android.ugc.b;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A speed calculator: keeps the last download samples and predicts the network speed (bits a
 * second) from them by its plan; with no sample it answers its default speed, or -1 without one.
 */
public final class NetworkSpeedCalculator {
    private static final int MAX_SAMPLES = 10;

    /** One download: its speed in bits a second, its size in bytes and its duration in ms. */
    public static final class Sample {
        public final double speed;
        public final double size;
        public final long duration;

        Sample(double speed, double size, long duration) {
            this.speed = speed;
            this.size = size;
            this.duration = duration;
        }
    }

    private final ArrayDeque<Sample> samples = new ArrayDeque<>();
    private NetworkSpeedPredictor.SpeedPlan plan = new DefaultSpeedPlan();
    private double defaultSpeed = -1;
    private int planType;

    /** The speed to answer while there is no sample (bits a second). */
    public synchronized void setDefaultSpeed(double speed) {
        this.defaultSpeed = speed;
    }

    /** The plan type the server gave (kept for the plan's settings). */
    public synchronized void setPlanType(int planType) {
        this.planType = planType;
    }

    public synchronized void setPlan(NetworkSpeedPredictor.SpeedPlan plan) {
        if (plan != null) {
            this.plan = plan;
        }
    }

    /** Records a download; samples without a positive, finite speed are dropped. */
    public synchronized void addSample(double speed, double size, long duration) {
        if (!(speed > 0) || Double.isInfinite(speed)) {
            return;
        }
        if (samples.size() == MAX_SAMPLES) {
            samples.removeFirst();
        }
        samples.addLast(new Sample(speed, size, duration));
    }

    /** The predicted speed in bits a second. */
    public synchronized double getSpeed() {
        if (samples.isEmpty()) {
            return defaultSpeed > 0 ? defaultSpeed : -1;
        }
        List<Sample> recent = new ArrayList<>(samples);
        return plan.predict(recent);
    }

    /** Stops: the samples are forgotten. */
    public synchronized void stop() {
        samples.clear();
    }
}
