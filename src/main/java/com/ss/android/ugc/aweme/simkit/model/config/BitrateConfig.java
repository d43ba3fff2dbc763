package com.ss.android.ugc.aweme.simkit.model.config;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;
import com.ss.android.ugc.playerkit.e.ResolutionGate;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The bitrate ladder of the kit: the range of the screen's size that a chosen bitrate's resolution
 * may take (minRatio to maxRatio), and per resolution height the lowest and highest bitrate (kbps)
 * it may be chosen at.
 */
public class BitrateConfig {
    /** The part of the screen's size that a chosen bitrate's resolution may take (1 the whole). */
    private float ratio = 1.0f;
    private float minRatio;
    private float maxRatio = 1.0f;
    public final Map<Integer, Long> upperBounds = new HashMap<>();
    public final Map<Integer, Long> lowerBounds = new HashMap<>();
    /** The bounds above are applied. */
    public boolean limitEnabled;
    /** With no track in bounds, the nearest one is taken instead of none. */
    public boolean fallbackEnabled;
    /** Tracks outside the ratio range are left out. */
    public boolean filterEnabled;
    public int mode;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getMinRatio() {
        return minRatio;
    }

    public void setMinRatio(float minRatio) {
        this.minRatio = minRatio;
    }

    public float getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(float maxRatio) {
        this.maxRatio = maxRatio;
    }

    // The super-resolution checks on the SR settings (each false, or no limit, for null settings).

    public static int getTextureReleaseInterval(SrConfigV2 config) {
        return config == null ? 0 : config.textureReleaseInterval;
    }

    public static boolean isForceSrEnabled(SrConfigV2 config) {
        return config != null && config.forceSr;
    }

    public static boolean isDashSrEnabled(SrConfigV2 config) {
        return config != null && config.dashSrEnabled;
    }

    public static boolean isDashDurationValid(SrConfigV2 config, long duration) {
        return config != null && duration >= config.dashMinDuration;
    }

    public static boolean checkMaxDuration(SrConfigV2 config, int qualityType, String gearName, int width, int height, long duration) {
        Long max = config == null ? null : config.maxDurations.get(ResolutionGate.getResolution(qualityType, gearName, width, height));
        return config != null && (max == null || duration <= max);
    }

    public static boolean checkMinDuration(SrConfigV2 config, int qualityType, String gearName, int width, int height, long duration) {
        Long min = config == null ? null : config.minDurations.get(ResolutionGate.getResolution(qualityType, gearName, width, height));
        return config != null && (min == null || duration >= min);
    }

    public static boolean isFpsValid(SrConfigV2 config, int fps) {
        return config != null && (config.fpsThreshold <= 0 || fps <= config.fpsThreshold);
    }

    /** Whether a landscape video plays without super resolution (the player setting closeHorizontalSr). */
    public static boolean isHorizontalSrClosed() {
        return PlayerSettingCenter.getCloseHorizontalSr();
    }

    /** The SR curve for the highest minScore the video's SR score reaches, or null. */
    public static CustomBitrateCurve findSrCurve(SrConfigV2 config, float srScore) {
        SrConfigV2.SrCurve found = null;
        for (SrConfigV2.SrCurve curve : config.srCurves) {
            if (srScore >= curve.minScore && (found == null || curve.minScore > found.minScore)) {
                found = curve;
            }
        }
        return found == null ? null : found.curve;
    }
}
