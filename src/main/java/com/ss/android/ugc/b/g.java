package com.ss.android.ugc.b;

import java.util.List;

/**
 * The network speed predictor: one calculator for the app, fed with download samples and asked
 * for the predicted speed; how it predicts is its plan.
 */
public final class g {
    /** The predictor's status: 0 while it runs. */
    public static int a = 0;

    private static final g INSTANCE = new g();

    private final c_2 calculator = new c_2();

    private g() {
    }

    public static g c() {
        return INSTANCE;
    }

    /** The app's calculator. */
    public c_2 d() {
        return calculator;
    }

    /** Told when a prediction that was asked for is ready. */
    public interface a_2 {
    }

    /** A plan: how the speed is predicted from the recent samples, newest last. */
    public abstract static class b_2 {
        private h config;

        /** The server's settings of the plan. */
        public void a(h config) {
            this.config = config;
        }

        /** The predicted speed in bits a second from the samples (never empty). */
        protected abstract double a(List<c_2.Sample> samples);
    }
}
