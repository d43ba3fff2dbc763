package com.ss.android.ugc.playerkit.model;

/** Thread priorities of the player's work by story (prepare, release, ...), and the pool switch. */
public class PlayerThreadPriorityConfig {
    private int enableThreadPool;
    private int preprepareStoryValue;
    private int prepareStoryValue;
    private int releaseStoryValue;
    private int cleanStoryValue;

    public int getEnableThreadPool() {
        return enableThreadPool;
    }

    public int getPreprepareStoryValue() {
        return preprepareStoryValue;
    }

    public int getPrepareStoryValue() {
        return prepareStoryValue;
    }

    public int getReleaseStoryValue() {
        return releaseStoryValue;
    }

    public int getCleanStoryValue() {
        return cleanStoryValue;
    }
}
