package com.ss.android.ugc.playerkit.videoview.player;

/** The outcome of choosing how a video plays: speed, decoder, buffers and enhancement. */
public class VideoPlayer {
    public float speed = -1f;
    public int changeReason;
    public boolean useHardware;
    public int decodeMode;
    public int minBuffer;
    public int maxBuffer;
    public boolean openSuperResolution;
    public int superResolutionLevel;
    public boolean openSharpen;
    public int sharpenLevel;
    public long selectTimeCost;
    public String selectDiffStr;
    /** The best resolution the choice stands for; the resolution fields below count only when it is set. */
    public com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo bestResolution;
    public int qualityIndex = -1;
    public boolean hardwareDecode;
    public int resolutionIndex = -1;
    public int fallbackIndex = -1;
    public boolean placeholder;
    /** Why the bitrate changed from the last choice. */
    public String changedReason = "";
    public int bitrateQuality;
    /** The bitrate curve the choice was made on, or null. */
    public com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve curve;
    public String extraInfo;
}
