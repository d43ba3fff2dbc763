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
    /** The network speed the bitrate was chosen at, -1 when none was used. */
    public int speed;
    public int resolutionIndex;
    /** The chosen encoding's codec: 0 h264, 1 bytevc1, 2 bytevc2. */
    public int codecType;
    public int qualityType;
    /** The video's quality score, as its model carries it. */
    public float vq_score;
    public int qualityIndex = -1;
    public boolean hardwareDecode;
    public int fallbackIndex = -1;
    public boolean placeholder;
    public int bitrateQuality;
    /** Why the bitrate changed from the last choice. */
    public String changedReason = "";
    /** The bitrate curve the choice was made on, or null. */
    public com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve curve;
    public String extraInfo;
}
