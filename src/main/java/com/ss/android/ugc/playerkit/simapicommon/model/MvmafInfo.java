package com.ss.android.ugc.playerkit.simapicommon.model;

/**
 * The quality scores (vmaf) of an encoded file as it shows at 1080, 960, 864 and 720 lines: with
 * super resolution (first to fourth), then without (fifth to eighth); -1 where unknown.
 */
public class MvmafInfo {
    public double first = -1;
    public double second = -1;
    public double third = -1;
    public double fourth = -1;
    public double fifth = -1;
    public double sixth = -1;
    public double seventh = -1;
    public double eighth = -1;
}
