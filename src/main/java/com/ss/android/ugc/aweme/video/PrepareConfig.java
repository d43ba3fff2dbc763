package com.ss.android.ugc.aweme.video;

/** How a player prepares its source: at once (normal), or ahead of play for a later turn. */
public class PrepareConfig {
    private static final PrepareConfig NORMAL = new PrepareConfig(false);
    private static final PrepareConfig PRE_RENDER = new PrepareConfig(true);

    private final boolean preRender;

    private PrepareConfig(boolean preRender) {
        this.preRender = preRender;
    }

    public static PrepareConfig getNormalConfig() {
        return NORMAL;
    }

    public static PrepareConfig getPreRenderConfig() {
        return PRE_RENDER;
    }

    public boolean isPreRender() {
        return preRender;
    }
}
