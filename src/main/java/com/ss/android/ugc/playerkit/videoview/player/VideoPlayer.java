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
}
