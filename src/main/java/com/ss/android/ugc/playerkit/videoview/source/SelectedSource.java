package com.ss.android.ugc.playerkit.videoview.source;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

/** The source chosen for a play: its urls and cache key, and the bitrate they come from. */
public class SelectedSource {
    public String[] urls;
    public String key;
    public String urlKey;
    public String checksum;
    public int bitRate;
    public BitRateItem bitRateItem;
    public boolean openSuperResolution;
    public float speed;
    public int resolutionIndex;
}
