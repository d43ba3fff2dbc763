package com.ss.android.ugc.aweme.video.config;

import android.content.Context;

import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2;

import org.json.JSONObject;

/** The host's player config: the players' configs, which model to play, and the player's reports. */
public interface ISimPlayerConfig {
    PlayerPreRenderConfig createPreRenderConfig(boolean isCache);
    boolean isModelBlocked(MediaModel2 mediaModel2);
    boolean isModelPreferred(MediaModel2 mediaModel2);
    int getPlayerKind();
    int getRenderType();
    boolean isFeatureEnabled();
    void reportPlayInfo(Context context, String playUrl, JSONObject result);
    void onUrlRequestStart(String playUrl, long traceId, String sourceId, boolean isFile, int from);
    void onUrlRequestEnd(String playUrl, long traceId, String sourceId, boolean isFile, int from);
    void onPlayerTaskReport(String key, String playerSessionId, String playUrl, String playerTask);
    UrlSelector2 getUrlSelector();

    /** The listener told of every play; the shared one unless the host has its own. */
    default com.ss.android.ugc.aweme.player.sdk.api.GlobalPlayListener getGlobalPlayListener() {
        return com.ss.android.ugc.aweme.player.sdk.api.GlobalPlayListener.get();
    }

    PlayerConfig getPlayerConfig(PlayerConfig.Type type, boolean isMusicScene, boolean preloadScene);
    MediaModel2 selectMediaModel(PlayerSource playerSource, PlayerConfig.Type playerType);

    /** How the codec is chosen (0: the engine's choice), and each codec's buffer size and threads (0: the engine's default). */
    default int getCodecStrategy() {
        return 0;
    }

    default int getCodecBufferSize(int codecType) {
        return 0;
    }

    default int getCodecThreadCount(int codecType) {
        return 0;
    }

    default PlayerPreRenderConfig getPreRenderConfig(boolean preRender) {
        return createPreRenderConfig(preRender);
    }

    default PlayerConfig createPlayerConfig(PlayerConfig.Type type, boolean scheduleEnabled, boolean scheduleDataEnabled) {
        return getPlayerConfig(type, scheduleEnabled, scheduleDataEnabled);
    }

    /** A preload event to report. */
    default void onPreload(Context context, String tag, JSONObject jsonObject) {
    }

    /** Fetches a file (such as a cover) to filePath/fileName; the base has no downloader. */
    default void downloadFile(String url, String fileName, String filePath, String threadTag) {
    }

    default boolean canPreload(MediaModel2 media) {
        return matchesPreloadFilter(media);
    }

    default boolean canPreload(MediaModel2 media, int position) {
        return canPreload(media);
    }

    /** Any model that is not blocked. */
    default boolean matchesPreloadFilter(MediaModel2 mediaModel2) {
        return mediaModel2 != null && !isModelBlocked(mediaModel2);
    }

    default boolean hasLogger() {
        return false;
    }

    default int getPlayerTypeValue() {
        return getPlayerKind();
    }

    /** Whether the dynamic bitrate curve is scaled by getCurveAdjustFactors (one factor for each of its five values). */
    default boolean isCurveAdjustEnabled() {
        return false;
    }

    default java.util.List<Float> getCurveAdjustFactors() {
        return null;
    }
}
