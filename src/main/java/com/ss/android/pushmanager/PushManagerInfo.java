/*
 * Keeps the SDK version as a constant behind a static getter.
 */
package com.ss.android.pushmanager;

/** The push SDK's version. */
public final class PushManagerInfo {
    private static final String VERSION = "1.0.0";

    private PushManagerInfo() {
    }

    public static String getVersion() {
        return VERSION;
    }
}
