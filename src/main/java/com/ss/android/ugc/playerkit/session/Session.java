package com.ss.android.ugc.playerkit.session;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** One play of a source: its play session id, when it began, and the model it plays where known. */
public class Session {
    public volatile String sourceId;
    public final String playSessionId;
    public final long startTime;
    public volatile MediaModel2 urlModel;
    /** The quality scores (vmaf) of the encoding chosen, or null; the origin's quality score (-1: unknown). */
    public volatile com.ss.android.ugc.playerkit.simapicommon.model.MvmafInfo mvmaf;
    public volatile double vqsOrigin = -1;
    /** How many cdn urls the chosen encoding has. */
    public volatile int cdnUrlCandidatesNum;
    /** Why super resolution is off before the play, where known (5: the bitrate is not dynamic, 17: forced off). */
    public volatile int preSuperResolution;
    /** The network speed (bits/s) the bitrate was chosen at. */
    public volatile double speed;
    /** The size of the view the video shows in, once a player has read it from its surface (0 before). */
    public volatile int viewWidth;
    public volatile int viewHeight;
    /** The chosen encoding's video and audio bitrates (bits/s), and the bitrate the selector calculated. */
    public volatile int bitrate;
    public volatile int audioBitrate;
    public volatile double calcBitrate;
    /** How long the selection took, and how a second, compared selection differed ("same" when it did not). */
    public volatile long timeCostForSelectSDK;
    public volatile String selectDiffStrForSDK;
    /** Whether super resolution / sharpening is on for the play, and why sharpening is off before it (as preSuperResolution). */
    public volatile boolean isOpenSuperResolution;
    public volatile int preSharpen;
    public volatile boolean isSharpen;
    /** The url played, the play's scene and tag (from its prepare data), and the bitrate it played at. */
    public volatile String url;
    public volatile String scene;
    public volatile String tag;
    public volatile long playBitrate = -1;
    /** How long the first frame took from prepare, in ms; -1 before it showed. */
    public volatile long firstFrameCost = -1;

    Session(String sourceId, String playSessionId, long startTime) {
        this.sourceId = sourceId;
        this.playSessionId = playSessionId;
        this.startTime = startTime;
    }
}
