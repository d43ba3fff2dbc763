package com.ss.android.ugc.b;

import java.util.List;

/** The average plan: the mean speed of the recent samples. */
public class AverageSpeedPlan extends NetworkSpeedPredictor.SpeedPlan {
    @Override
    protected double predict(List<NetworkSpeedCalculator.Sample> samples) {
        double sum = 0;
        for (NetworkSpeedCalculator.Sample sample : samples) {
            sum += sample.speed;
        }
        return sum / samples.size();
    }
}
