package com.ss.android.ugc.aweme.player.sdk.settings;

public class SettingsRegistry {

    /**
     * Returns the shared provider held in the static field below.
     */
    public static SettingsProvider getInstance() {
        return instance;
    }

    private static SettingsProvider instance;

    private static SmartServiceProvider smartServiceProvider;

    /** The host's smart service (its on-device predictors), or null when it gives none. */
    public static SmartServiceProvider getSmartServiceProvider() {
        return smartServiceProvider;
    }

}
