package com.bytedance.vcloud.networkpredictor;

/**
 * The network speed predictor that the player asks: it is told each measured transfer and answers
 * the estimated speed, by averaging or by the speed model.
 */
public interface SpeedPredictor {
    double getSpeed();

    void addRecord(double currentSpeed, double currentWeight, long costTime);

    void setAlgorithmType(int type);

    void setPredictor(SpeedPredictorListener statusListener);

    void setPredictorConfig(PredictorModelConfig config);

    double getCorrectedSpeed();
}
