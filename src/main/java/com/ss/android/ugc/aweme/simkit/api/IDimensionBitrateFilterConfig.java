/*
 * Exposes an on/off switch and a DimensionCurve, both of which must be implemented.
 */
package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;

public interface IDimensionBitrateFilterConfig {

    boolean isEnabled();

    DimensionCurve getCurve();
}
