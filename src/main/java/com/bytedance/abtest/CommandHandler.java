package com.bytedance.abtest;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context that the abtest storage is opened with.
 */
public enum CommandHandler {
    INSTANCE;

    private volatile Context context;

    public void init(Application application) {
        context = application;
    }

    public Context getContext() {
        return context;
    }
}
