package com.ss.android.ugc.aweme.video.preload;

/** What the preloads of one video cached and downloaded in all, and how many there were. */
public class PreloadProgress {
    public long cachedSize;
    public long downloadedSize;
    public int count;
}
