package com.ss.android.ugc.playerkit.model;

/** How the video is drawn: its render type and scale mode. */
public class RenderConfig {
    public int renderType;
    public int scaleType;
}
