/*
 * Contract for a network speed estimator that is configured, fed download samples, then queried
 * for speed, status, or stopped.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

public interface ISpeedCalculator {

    double getSpeed();

    void setSpeedHint(double bps);

    void setIntParam(int key);

    void configure(ISpeedCalculatorConfig config);

    void recordSample(SpeedSample sample);

    int getSpeedKbps();

    int getStatus();

    void stop();
}
