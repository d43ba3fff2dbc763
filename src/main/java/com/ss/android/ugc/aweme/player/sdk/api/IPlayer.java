package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * A player of the kit, as its observers and reporters reach it, and as PlayerCreator makes it (its controls).
 */
public interface IPlayer extends PlayerControl {
    /** The callbacks a player hands its observers (EngineContext.getPlayerCallbacks). */
    interface PlayerCallbacks {
        /** The playback position and the video's length, in ms. */
        void onProgress(int currentPlaybackTime, int duration);
    }
}
