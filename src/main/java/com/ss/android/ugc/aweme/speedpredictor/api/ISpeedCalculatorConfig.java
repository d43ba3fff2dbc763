/*
 * Supplies the settings an ISpeedCalculator reads in configure, including which algorithm and app
 * info to use.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

public interface ISpeedCalculatorConfig {

    PredictorAppInfo getAppInfo();

    SpeedAlgorithm.Type getAlgorithm();

    double getDefaultSpeed();

    int getPlanType();

    int getSampleCount();

    String getServerUrl();
}
