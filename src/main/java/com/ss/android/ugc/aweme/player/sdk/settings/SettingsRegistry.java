package com.ss.android.ugc.aweme.player.sdk.settings;

public class SettingsRegistry {

    /**
     * Returns the shared provider held in the static field below.
     */
    public static SettingsProvider getInstance() {
        return instance;
    }

    private static SettingsProvider instance;

}
