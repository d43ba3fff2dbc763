package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

/** The bitrate picked for a play, the one calculated from the network, and why. */
public class BitrateSelection {
    public int selectedBitRate;
    public int calculatedBitRate;
    public double speed;
    public com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem selected;
    public int reason;
}
