package com.ss.android.ml;

/**
 * Turns on the ml package's debug traces.
 */
public final class DebugFlags {

    public static boolean enabled;

    private DebugFlags() {
    }
}
