package com.bytedance.crash.gwpasan;

/**
 * Holds the GWP-ASan (sampling heap checker) configuration from the crash settings; the native
 * checker that would take it is not in this build.
 */
public final class GwpAsanManager {
    private static volatile GwpAsanConfig config;

    private GwpAsanManager() {
    }

    public static void setConfig(GwpAsanConfig gwpAsanConfig) {
        config = gwpAsanConfig;
    }
}
