package com.ss.android.ugc.aweme.video.config;

import com.ss.android.ugc.playerkit.config.BusinessType;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The kit's playback switches: whether videos are preloaded (or sharpened), in each scene the app plays in;
 * and what a scene adds to the sim player's reports (PlaybackReporter): settings that add nothing to
 * them (the kit's feature flags) report under DEFAULT, with no play type or extra entries.
 */
public interface PlaybackSettings {
    boolean isPreloadOrSharpenEnabled();

    boolean isPreloadEnabledInPlayer();

    boolean isPreloadEnabledInFeed();

    boolean isPreloadEnabledInDetail();

    boolean isPreloadEnabledInLive();

    boolean isPreloadEnabledInProfile();

    boolean isPreloadEnabledInSearch();

    boolean isPreloadEnabledInMix();

    boolean isPreloadEnabledInPlaylist();

    boolean isPreloadEnabledInStory();

    default BusinessType getBusinessType() {
        return BusinessType.DEFAULT;
    }

    default int getPlayType() {
        return 0;
    }

    /** Whether the reports are also kept on the device. */
    default boolean shouldWriteLocal() {
        return false;
    }

    /** The scene's entries for every report of the play, and for each kind of report; null for none. */
    default HashMap<String, Object> getCommonExtras(String sessionKey) {
        return null;
    }

    default HashMap<String, Object> getStartExtras(String sessionKey) {
        return null;
    }

    default HashMap<String, Object> getRenderExtras(String sessionKey, boolean local) {
        return null;
    }

    default HashMap<String, Object> getBufferingExtras(String sessionKey, boolean buffering) {
        return null;
    }

    default HashMap<String, Object> getFailedExtras(String sessionKey, int errorType) {
        return null;
    }

    default HashMap<String, Object> getStopExtras(String sessionKey, JSONObject event) {
        return null;
    }
}
