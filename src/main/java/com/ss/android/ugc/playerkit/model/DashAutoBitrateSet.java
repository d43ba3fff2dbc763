package com.ss.android.ugc.playerkit.model;

/** The curve parameters for choosing a dash video's bitrate automatically. */
public class DashAutoBitrateSet {
    public boolean enable;
    public double firstParam;
    public double secondParam;
    public double thirdParam;
    public double fourthParam;
    public double minBitrate;
}
