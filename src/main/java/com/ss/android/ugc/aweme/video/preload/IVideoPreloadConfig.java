package com.ss.android.ugc.aweme.video.preload;

/** How the kit preloads. */
public interface IVideoPreloadConfig {
}
