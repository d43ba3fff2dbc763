package com.ss.android.ugc.b;

import java.util.List;

/**
 * The default plan: the speed over all recent downloads together (their bits over their time),
 * so that a large download counts for more than a small one.
 */
public class DefaultSpeedPlan extends NetworkSpeedPredictor.SpeedPlan {
    @Override
    protected double predict(List<NetworkSpeedCalculator.Sample> samples) {
        double bits = 0;
        double seconds = 0;
        for (NetworkSpeedCalculator.Sample sample : samples) {
            if (sample.duration > 0 && sample.size > 0) {
                bits += sample.size * 8;
                seconds += sample.duration / 1000.0;
            }
        }
        if (seconds <= 0) {
            // No sample knows its size and time: the plain mean of their speeds.
            return new AverageSpeedPlan().predict(samples);
        }
        return bits / seconds;
    }
}
