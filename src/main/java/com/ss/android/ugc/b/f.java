package com.ss.android.ugc.b;

import com.ss.android.ml.ModelAppInfo;

/** The predictor's model runtime: set up once with the app's info, then started. */
public final class f {
    private static final f INSTANCE = new f();

    private ModelAppInfo appInfo;
    private volatile boolean started;

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public synchronized f a(ModelAppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    /** Starts the runtime. */
    public void d() {
        started = true;
    }
}
