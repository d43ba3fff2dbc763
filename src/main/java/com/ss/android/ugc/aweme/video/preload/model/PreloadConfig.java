package com.ss.android.ugc.aweme.video.preload.model;

/** How much of how many videos to preload. */
public class PreloadConfig {
    public int preloadCount;
    public int preloadSizeKb;
}
