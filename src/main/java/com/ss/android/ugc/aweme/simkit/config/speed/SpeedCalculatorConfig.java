/*
 * Supplies fixed settings to the speed predictor, and each getter returns a constant. There is no
 * app info and no server URL (both null), the DEFAULT algorithm, a default speed of -1, plan type
 * 10 and a sample count of one.
 */
package com.ss.android.ugc.aweme.simkit.config.speed;

import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig;
import com.ss.android.ugc.aweme.speedpredictor.api.PredictorAppInfo;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedAlgorithm;

public class SpeedCalculatorConfig implements ISpeedCalculatorConfig {

    @Override
    public PredictorAppInfo getAppInfo() {
        return null;
    }

    @Override
    public SpeedAlgorithm.Type getAlgorithm() {
        return SpeedAlgorithm.Type.DEFAULT;
    }

    @Override
    public double getDefaultSpeed() {
        return -1;
    }

    @Override
    public int getPlanType() {
        return 10;
    }

    @Override
    public int getSampleCount() {
        return 1;
    }

    @Override
    public String getServerUrl() {
        return null;
    }
}
