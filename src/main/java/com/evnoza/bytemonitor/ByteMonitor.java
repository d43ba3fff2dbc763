package com.evnoza.bytemonitor;

import android.content.Context;
import android.util.Log;

import com.evnoza.runtime.AppRuntime;

/**
 * The device monitor's entry: init hands the app's context to the runtime, start marks the
 * monitor running (once).
 */
public final class ByteMonitor {

    private static volatile boolean started;

    private ByteMonitor() {
    }

    public static void init(Context context) {
        AppRuntime.getInstance().setContext(context);
    }

    public static synchronized void start() {
        if (!started && AppRuntime.getInstance().getContext() != null) {
            started = true;
            Log.i("ByteMonitor", "started");
        }
    }
}
