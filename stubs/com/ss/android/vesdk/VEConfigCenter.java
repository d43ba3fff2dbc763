// Stand-in for the video-editing SDK's config center (VEConfigCenter), whose values the SDK's settings server sets;
// that server is not here, so each key reads its default.
package com.ss.android.vesdk;

public final class VEConfigCenter {
    private static final VEConfigCenter INSTANCE = new VEConfigCenter();

    private VEConfigCenter() {
    }

    public static VEConfigCenter getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
