package com.ss.android.ugc.aweme.video.simplayer;

import java.util.List;

/** How the device's power and thermal state scale super-resolution and the bitrate curve. */
public interface IPowerThermalPolicy {

    /** The factor applied to the super-resolution scale (1 leaves it). */
    float getSrScale();

    /** The factors of the five bitrate curve parameters, or null to leave the curve. */
    List<Float> getCurveParams();

    /** As the SR ratio adjuster: the factor of the share of plays that may use super resolution. */
    default float getRatio() {
        return getSrScale();
    }

    boolean hasValidCurve();
}
