package com.ss.android.ugc.b;

import java.util.List;

/**
 * The network speed predictor: one calculator for the app, fed with download samples and asked
 * for the predicted speed; how it predicts is its plan.
 */
public final class NetworkSpeedPredictor {
    /** The predictor's status: 0 while it runs. */
    public static int status = 0;

    private static final NetworkSpeedPredictor INSTANCE = new NetworkSpeedPredictor();

    private final NetworkSpeedCalculator calculator = new NetworkSpeedCalculator();

    private NetworkSpeedPredictor() {
    }

    public static NetworkSpeedPredictor getInstance() {
        return INSTANCE;
    }

    /** The app's calculator. */
    public NetworkSpeedCalculator getCalculator() {
        return calculator;
    }

    /** Told when a prediction that was asked for is ready. */
    public interface PredictionCallback {
    }

    /** A plan: how the speed is predicted from the recent samples, newest last. */
    public abstract static class SpeedPlan {
        private SpeedServerConfig config;

        /** The server's settings of the plan. */
        public void setConfig(SpeedServerConfig config) {
            this.config = config;
        }

        /** The predicted speed in bits a second from the samples (never empty). */
        protected abstract double predict(List<NetworkSpeedCalculator.Sample> samples);
    }
}
