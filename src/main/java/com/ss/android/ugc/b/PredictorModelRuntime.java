package com.ss.android.ugc.b;

import com.ss.android.ml.ModelAppInfo;

/** The predictor's model runtime: set up once with the app's info, then started. */
public final class PredictorModelRuntime {
    private static final PredictorModelRuntime INSTANCE = new PredictorModelRuntime();

    private ModelAppInfo appInfo;
    private volatile boolean started;

    private PredictorModelRuntime() {
    }

    public static PredictorModelRuntime getInstance() {
        return INSTANCE;
    }

    public synchronized PredictorModelRuntime setAppInfo(ModelAppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    /** Starts the runtime. */
    public void start() {
        started = true;
    }
}
