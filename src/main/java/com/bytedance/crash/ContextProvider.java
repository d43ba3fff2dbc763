package com.bytedance.crash;

import android.content.Context;

/**
 * The application context the crash SDK was started with (Npth.init).
 */
public final class ContextProvider {

    private static volatile Context context;

    private ContextProvider() {
    }

    static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
