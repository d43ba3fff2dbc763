/*
 * Writes PIA's errors, with their throwable, to Android's log under one fixed tag.
 */
package com.bytedance.pia.core.utils;

import android.util.Log;

/** Log of PIA. */
public final class PiaLogger {
    private static final String TAG = "PIA";

    private PiaLogger() {
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
