package com.evnoza.runtime;

import android.content.Context;

/**
 * The monitor's view of the running app: the application context ByteMonitor was started with.
 */
public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();
    private volatile Context context;

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
