package com.ss.android.ugc.aweme.simkit.model.config;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The super-resolution settings of the kit's SR strategy (the common config's srConfigV2). With
 * the defaults SR stays off: srPercent 0 opens it for no play, no id is forced and the SR bitrate
 * curve is off.
 */
public class SrConfigV2 {
    /** The share (0..1) of recent SR plays that may have used SR; at 1 or more every play may. */
    public float srPercent;
    /** SR stays off while the battery is below this level (0..1). */
    public double batteryThreshold;
    public boolean h266SrEnabled;
    /** Ids that the common config's srForceFilter names open SR whatever the share. */
    public boolean forceSr;
    /** After the texture renderer was released, SR stays off this many seconds. */
    public int textureReleaseInterval;
    public boolean dashSrEnabled;
    /** A dash video shorter than this (ms) plays without SR; 0: any length. */
    public long dashMinDuration;
    /** By resolution (the shorter side): the longest and shortest video (ms) played with SR; none: any length. */
    public Map<Integer, Long> maxDurations = new HashMap<>();
    public Map<Integer, Long> minDurations = new HashMap<>();
    /** Videos above this frame rate play without SR; 0: any. */
    public int fpsThreshold;
    /** SR at a lower bitrate stays open while the share of plays that kept it is below this; at 1 or more always. */
    public float lowerBitrateSrRatio = 1f;
    /** How far a track chosen for SR may score below the default choice (quality-score mode). */
    public float qualityScoreTolerance;
    /** Whether a video with an SR score is selected on the SR curve for that score. */
    public boolean enableSrBitrateCurve;
    public List<SrCurve> srCurves = new ArrayList<>();
    /** Resolutions whose default choice never goes to the SR curve. */
    public List<Integer> srBlockResolutions;
    /** 0: the curve's choice within the limits below; 2: the choice by quality scores. */
    public int srBitrateCurveMode;
    /** The highest quality type (the lowest quality) the curve may choose; 0: any. */
    public int srBitrateCurveLowestQuality;
    public int srBitrateCurveFpsThreshold;
    public boolean srBitrateCurveWithout1080;
    /** Plays that must have stopped before the quality-score mode applies. */
    public int srBitrateCurveMinPlayCount;

    public float getSrPercent() {
        return srPercent;
    }

    public double getBatteryThreshold() {
        return batteryThreshold;
    }

    public boolean isH266SrEnabled() {
        return h266SrEnabled;
    }

    public float getQualityScoreTolerance() {
        return qualityScoreTolerance;
    }

    /** An SR bitrate curve, for videos whose SR score is at least minScore. */
    public static class SrCurve {
        public float minScore;
        public CustomBitrateCurve curve;
    }
}
