package com.ss.android.ugc.aweme.player.sdk.api;

/** Told when a player has prepared its source. */
public interface OnPlayerPreparedListener {
    void onPrepared(String sourceId);
}
