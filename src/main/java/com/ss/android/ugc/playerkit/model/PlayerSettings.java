package com.ss.android.ugc.playerkit.model;

/** The player's switches that the host may change at run time. */
public class PlayerSettings {
    private static final PlayerSettings INSTANCE = new PlayerSettings();

    private volatile boolean ttPlayerEnabled = true;
    private volatile boolean audioFocusEnabled = true;

    /** The playback cache mode: with 2, a video that may not be preloaded is cached as it plays. */
    public volatile int mode;

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }

    /** The host's context, as the kit was started with it. */
    public android.content.Context context() {
        return com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getContext();
    }

    /** Whether the TT engine plays (else no player type is supported for caching). */
    public boolean isTtPlayerEnabled() {
        return ttPlayerEnabled;
    }

    /** Whether a play may take the audio focus. */
    public boolean isAudioFocusEnabled() {
        return audioFocusEnabled;
    }

    public void setTtPlayerEnabled(boolean ttPlayerEnabled) {
        this.ttPlayerEnabled = ttPlayerEnabled;
    }
}
