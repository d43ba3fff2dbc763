/*
 * Supplies optional per-scene maps of track, extra, stats and debug info. Every method has a
 * default: isEnabled returns true and each map getter returns null, so an implementation overrides
 * only what it provides.
 */
package com.ss.android.ugc.aweme.simkit.api;

import java.util.HashMap;

public interface ExtraInfoProvider {

    default boolean isEnabled() {
        return true;
    }

    default HashMap<String, Object> getTrackInfo(String scene) {
        return null;
    }

    default HashMap<String, Object> getExtraInfo(String scene) {
        return null;
    }

    default HashMap<String, Object> getExtraInfoByIndex(String scene, int index) {
        return null;
    }

    default HashMap<String, Object> getExtraInfoByFlag(String scene, boolean earlyInfo) {
        return null;
    }

    default HashMap<String, Object> getStatsInfo(String scene) {
        return null;
    }

    default HashMap<String, Object> getDebugInfo(String scene) {
        return null;
    }



}
