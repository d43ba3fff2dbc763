/*
 * Playback callbacks that a strategy may override. Every method has an empty or null default, so
 * an implementer overrides only the ones it needs.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerHolder;

public interface PlaybackListener {

    /**
     * 播放的视频发生变化
     */
    default void onVideoChange(PlaySource video) {

    }

    /**
     * 播放状态发生变化
     */
    default void onStateChange(PlayViewHolder holder) {

    }

    default void onPlayerEvent(PlayerHolder p) {

    }

    /**
     * The default of null means the strategy supplies no player event listener.
     */
    default PlayerEventListener getPlayerListener() {
        return null;
    }

    default void onPrepared() {

    }

    default void onPlay() {

    }

    default void onStop() {

    }
}
