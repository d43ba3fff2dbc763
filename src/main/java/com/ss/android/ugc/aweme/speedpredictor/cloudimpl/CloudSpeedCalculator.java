/*
 * Delegates speed estimation to TTVideoEngine's built-in predictor: configure starts either the
 * basic or the model-backed predictor, and speed reads come straight from the engine. recordSample
 * and stop do nothing and getStatus always returns 0, so the only state kept per instance is
 * appInfo.
 */
package com.ss.android.ugc.aweme.speedpredictor.cloudimpl;

import android.util.Log;

import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig;
import com.ss.android.ugc.aweme.speedpredictor.api.PredictorAppInfo;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedAlgorithm;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedSample;
import com.ss.ttvideoengine.TTVideoEngine;

public class CloudSpeedCalculator implements ISpeedCalculator {

    /**
     * Set only on the INTELLIGENT path of configure; if the config returns null there,
     * CloudPredictorAdapter substitutes empty defaults.
     */
    private PredictorAppInfo appInfo;

    @Override
    public double getSpeed() {
        return TTVideoEngine.getNetworkSpeedFromPredictor();
    }

    @Override
    public void setSpeedHint(double bps) {
        TTVideoEngine.setFloatValue(739, (float) bps);
    }

    @Override
    public void setIntParam(int key) {
        TTVideoEngine.setIntValue(676, key);
    }


    @Override
    public void configure(ISpeedCalculatorConfig config) {
        // config must be non-null, since getAlgorithm is called without a check; any algorithm
        // other than INTELLIGENT, including null, takes the basic path.
        if (config.getAlgorithm() == SpeedAlgorithm.Type.INTELLIGENT) {
            Log.d("wbp-test-speed", "plan and algorithm: [CloudSpeedCalculatorImpl, smart].");
            appInfo = config.getAppInfo();
            startIntelligentPredictor();
        } else {
            Log.d("wbp-test-speed", "plan and algorithm: [CloudSpeedCalculatorImpl, normal].");
            startBasicPredictor();
        }
    }

    private void startBasicPredictor() {
        TTVideoEngine.startIESSpeedPredictor(4);
    }

    private void startIntelligentPredictor() {
        // One adapter instance serves as both the ML config and the listener, and both are
        // registered before the predictor is started.
        CloudPredictorAdapter predictorAdapter = new CloudPredictorAdapter(appInfo);
        TTVideoEngine.setSpeedPredictorMlConfig(predictorAdapter);
        TTVideoEngine.setSpeedPredictorListener(predictorAdapter);
        TTVideoEngine.startIESSpeedPredictor(5);
    }

    @Override
    public void recordSample(SpeedSample sample) {
        //do nothing
    }

    @Override
    public int getSpeedKbps() {
        double speed = getSpeed();
        // -1 from the engine is passed through unchanged; otherwise the speed is divided by 8 and
        // by 1000 and truncated, so 8,000,000 gives 1000.
        if (speed == -1) {
            return -1;
        }
        return (int) (speed / 8 / 1000);
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void stop() {
        //do nothing
    }
}
