package com.ss.android.ugc.aweme.video.config;

/** How the kit makes and sets up its players. */
public interface ISimPlayerConfig {
}
