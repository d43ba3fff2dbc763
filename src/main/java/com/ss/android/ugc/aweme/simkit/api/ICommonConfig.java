package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig;
import com.ss.android.ugc.aweme.simkit.model.config.SrConfigV2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoUrlHook;

import java.util.List;

public interface ICommonConfig {

    // 单个视频最大码率
    default int getMaxBitrate() {
        // Evaluates to 2,400,000.
        return 2400 * 1000;
    }

    default boolean shouldSkip(MediaModel2 model) {
        return false;
    }

    /**
     * getRateSettings, getBitrateConfig, getDefaultRateSettings and getUrlTransformer return null
     * unless overridden, so callers must handle null.
     */
    default RateSettingsResponse getRateSettings() {
        return null;
    }

    /**
     * Falls back to getDefaultUrlHooks(), which is null by default, so the list may be null.
     */
    default List<VideoUrlHook> getUrlHooks(MediaModel2 model) {
        return getDefaultUrlHooks();
    }

    default List<VideoUrlHook> getDefaultUrlHooks() {
        return null;
    }

    /**
     * Each call returns a new anonymous instance with only default methods. getPlaybackStarter and
     * getFilter do the same.
     */
    default PlayerFactory getPlayerFactory() {
        return new PlayerFactory() {

        };
    }

    default PlaybackStarter getPlaybackStarter() {
        return new PlaybackStarter() {

        };
    }

    default BitrateConfig getBitrateConfig() {
        return null;
    }

    default SimKitFilter getFilter() {
        return new SimKitFilter() {

        };
    }

    default RateSettingsResponse getDefaultRateSettings() {
        return null;
    }

    /**
     * 默认播放倍速
     */
    default float getSpeedFactor() {
        return 1F;
    }

    default boolean isEnabled() {
        return true;
    }

    default int getFlags() {
        return 0;
    }

    /** Whether a selection without a measured speed takes the last speed measured (else getDefaultSpeed()). */
    default boolean useLastSpeed() {
        return false;
    }

    /** The speed (bits/s) to select at before any is known; -1: none. */
    default int getDefaultSpeed() {
        return -1;
    }

    default double getThreshold() {
        // 0.75 is exact in float, so the widened result is exactly 0.75.
        return 0.75f;
    }

    default UrlTransformer getUrlTransformer() {
        return null;
    }

    /** How long (ms of elapsedRealtime) a url is good for after it was picked, where the server sets no expiry. */
    default long getUrlMaxAge() {
        return 60 * 60 * 1000L;
    }

    /** Adds the host's params to its play-api urls; null when the host has none (then such urls never expire). */
    default PlayUrlProcessor getPlayUrlProcessor() {
        return null;
    }

    /** The kit's super-resolution settings; null: SR stays off. */
    default SrConfigV2 getSrConfigV2() {
        return null;
    }

    /** The ids that open super resolution whatever the share of SR plays (with the settings' forceSr); null: none. */
    default SimKitFilter getSrForceFilter() {
        return null;
    }

    /** The super-resolution scale (1.5 or 2) whose quality scores count; 1: the plain scores. */
    default float getSrScale() {
        return 1f;
    }

    default SuperResolutionConfig getSuperResolutionConfig() {
        return new SuperResolutionConfig() {

        };
    }
}
