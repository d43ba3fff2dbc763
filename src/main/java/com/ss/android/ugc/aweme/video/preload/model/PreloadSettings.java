package com.ss.android.ugc.aweme.video.preload.model;

/** Settings of the preloader. */
public class PreloadSettings {
    /** Logs each preload step when on. */
    public boolean debugEnabled;
}
