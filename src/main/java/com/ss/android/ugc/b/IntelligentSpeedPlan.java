package com.ss.android.ugc.b;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The intelligent plan: its model takes the network's params (country, access, signal) that the
 * supplier reads at prediction time. The model is not in the app, so it predicts as the default
 * plan over the recent downloads.
 */
public class IntelligentSpeedPlan extends DefaultSpeedPlan {
    private final Callable<Map> params;

    public IntelligentSpeedPlan(Callable<Map> params) {
        this.params = params;
    }

    @Override
    protected double predict(List<NetworkSpeedCalculator.Sample> samples) {
        return super.predict(samples);
    }
}
