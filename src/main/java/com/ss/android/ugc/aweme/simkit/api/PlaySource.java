/*
 * Describes one item to play under a key, with its media sources as the only required list. Every
 * other getter defaults to 0, 0F or null, including fallback sources, player info, options, extras
 * and tracks.
 */
package com.ss.android.ugc.aweme.simkit.api;

import java.util.HashMap;
import java.util.List;

public interface PlaySource {

    String getKey();

    default long getStartTime() {
        return 0L;
    }

    default String getCoverUrl() {
        return null;
    }

    List<MediaSource> getSources();

    default List<MediaSource> getFallbackSources() {
        return null;
    }

    default PlayerInfo getPlayerInfo() {
        return null;
    }

    default PlayerOptions getOptions() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    default HashMap<String, Object> getExtras() {
        return null;
    }

    default long getTimeout() {
        return 0L;
    }

    /**
     * 播放倍速
     */
    default float getPlaybackSpeed() {
        // Defaults to 0F, unlike the 1.0f speed in PlayerOptions and the 1F speed factor in
        // ICommonConfig.
        return 0F;
    }

    default List<com.google.gson.JsonElement> getTracks() {return  null;}

    default String getSceneTag() {
        return null;
    }

    default String getScene() {
        return null;
    }
}
