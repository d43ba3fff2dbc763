package com.ss.android.ugc.playerkit.model;

/** Settings that hold for every player: which engine plays. */
public interface PlayerGlobalConfig {
    /** 0: ExoPlayer, 2: the TT engine. */
    int getPlayerEngine();
}
