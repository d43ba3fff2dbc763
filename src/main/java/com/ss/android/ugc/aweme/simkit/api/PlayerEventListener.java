package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.player.sdk.api.OnPreRenderListener;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.playerkit.model.PlayerConfigModel;
import com.ss.android.ugc.playerkit.model.PlayerError;
import com.ss.android.ugc.playerkit.model.PlayerMediaInfo;
import com.ss.android.ugc.playerkit.model.PlayerRequest;

import org.json.JSONObject;

/**
 * Receives playback events. Every method declared here is a no-op default, so an implementation
 * overrides only the events it handles. Each current callback takes a key string first, while
 * every deprecated one except onLegacyEvent takes no key, so a listener shared by several
 * playbacks can tell events apart only through the keyed callbacks.
 */
public interface PlayerEventListener extends OnPreRenderListener {

    /**
     * Receives the same PlayerConfigModel type as the deprecated onRateChanged and onRateApplied,
     * plus the key.
     */
    default void onModelSelected(String key, PlayerConfigModel model) {
        // do nothing by default
    }

    default void onPrepared(String key) {
    }

    default void onModelReady(String key, PlayerConfigModel model) {
    }

    /**
     * Keyed counterpart of the deprecated onSizeChanged; both receive a PlayerRequest.
     */
    default void onSizeSelected(String key, PlayerRequest request) {
    }

    default void onStateChanged(String key, boolean isPlaying) {
    }

    default void onPlayStarted(String key) {
    }

    /**
     * The progress is a plain int; this interface fixes neither its unit nor its range.
     */
    default void onPlayProgress(String key, int progress) {
    }

    @Deprecated
    default void onRateChanged(PlayerConfigModel model) {
    }

    @Deprecated
    default void onRateApplied(PlayerConfigModel model) {
    }

    @Deprecated
    default void onLoopChanged(boolean looping) {
    }

    default void onPlayCompleted(String key) {
    }

    default void onCacheChanged(String key, boolean fromCache) {
    }

    default void onRelease(String key) {
    }

    default void onFirstFrameChanged(String key, boolean renderFirstFrame) {
    }

    default void onExtraInfo(String key, int info, JSONObject extra) {
    }

    default void onLoadTime(String key, long loadTime) {
    }

    default void onFlagChanged(String key, boolean enabled) {
    }

    @Deprecated
    default void onPlaySpeedChanged(float speed) {
        // do nothing by default
    }

    default void onSeek(String key) {
    }

    default void onCancel(String key) {
    }

    /**
     * Passes arg0 and arg1 on as bare ints, whereas onExtraInfo pairs its int with a JSONObject.
     */
    default void onInfo(String key, int arg0, int arg1) {
    }

    @Deprecated
    default void onLegacyEvent(String key) {
    }

    @Deprecated
    default void onMuteChanged(boolean isMute) {
    }

    default void onFrameRendered(String key, long fps, int frameCount) {
    }

    default void onWatchDuration(String key, long preDuration, long totalDuration) {
    }

    default void onDecoded(String key) {
    }

    default void onResolutionSelected(String key, IResolution resolution, int vduInfo) {
        // do nothing by default
    }

    default void onSourceChanged(String key) {
    }

    /**
     * The only callback here that takes a PlayerMediaInfo, and no keyed callback replaces it.
     */
    @Deprecated
    default void onRenderInfoChanged(PlayerMediaInfo info) {
        // do nothing by default
    }

    default void onBufferUpdate(String key, int percent, float coverRate) {
    }

    default void onJsonEvent(String key, JSONObject json) {
    }

    @Deprecated
    default void onSizeChanged(PlayerRequest playerRequest) {
        // do nothing by default
    }

    default void onUrlChanged(String key) {
    }

    default void onPlayerEvent(String key) {
    }

    /**
     * Shares the PlayerError type with onRetryOnError, but the two are separate hooks, so
     * overriding one does not cover the other.
     */
    default void onPlayFailed(String key, PlayerError error) {
    }

    default void onRetryOnError(String key, PlayerError error) {
    }

    default void onResumePlay(String key) {
    }
}
