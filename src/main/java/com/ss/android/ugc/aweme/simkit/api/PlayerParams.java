package com.ss.android.ugc.aweme.simkit.api;

public class PlayerParams {

    /**
     * The super-resolution decision for a play: mOpenSR is 100 when SR opens, else the reason it
     * stays off (1 by default: not decided); the algorithm fields start at -1 (none).
     */
    public int mOpenSR = 1;
    public int mSuperResolutionType = -1;
    public int mBrSrBitrate = -1;
    public boolean mEnableUltra = false;
    public int mBrSrSharpLevel = -1;
}
