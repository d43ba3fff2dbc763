package com.ss.android.ugc.aweme.simkit.model.config;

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
}
