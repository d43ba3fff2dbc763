package com.ss.android.ugc.playerkit.model;

/** How the video is drawn: its render type and scale mode. */
public class RenderConfig {
    public int renderType;
    public int scaleType;
    /** The name it was made under (a play request's key). */
    public String name;

    public static RenderConfig create(String name) {
        RenderConfig config = new RenderConfig();
        config.name = name;
        return config;
    }
}
