package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * Told of every play of the kit, whichever player plays it. A host supplies its own through the player
 * config; the shared one hears nothing, so callers can hold a listener without null checks.
 */
public interface GlobalPlayListener {
    GlobalPlayListener DEF = new GlobalPlayListener() {
    };

    static GlobalPlayListener get() {
        return DEF;
    }
}
