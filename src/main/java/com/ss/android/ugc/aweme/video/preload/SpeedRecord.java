package com.ss.android.ugc.aweme.video.preload;

/** The last download sample the loader measured: bytes and milliseconds. */
public class SpeedRecord {
    public long size;
    public long time;
}
