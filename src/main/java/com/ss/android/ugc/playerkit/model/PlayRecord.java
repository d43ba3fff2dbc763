package com.ss.android.ugc.playerkit.model;

/** One play of a video from the preload cache: its key and how much of it the cache held. */
public class PlayRecord {
    public String key;
    public long cachedSize;
}
