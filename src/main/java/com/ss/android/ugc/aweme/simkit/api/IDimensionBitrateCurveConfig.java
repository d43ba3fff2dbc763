package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;

/**
 * Same shape as IDimensionBitrateFilterConfig, but a separate type, so one cannot be passed where
 * the other is expected.
 */
public interface IDimensionBitrateCurveConfig {

    boolean isEnabled();

    DimensionCurve getCurve();

    /** The portrait values the engine's native selection may ask for by key; none unless the host gives them. */
    default java.util.List<com.ss.android.ugc.aweme.playerkit.portrait.PortraitParam> getPortraitParams() {
        return null;
    }
}
