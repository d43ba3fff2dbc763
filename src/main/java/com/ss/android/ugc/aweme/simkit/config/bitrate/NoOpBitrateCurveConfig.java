/*
 * Reports the dimension bitrate curve as disabled, and getCurve returns null, so a null curve
 * always comes paired with isEnabled false.
 */
package com.ss.android.ugc.aweme.simkit.config.bitrate;

import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig;

public class NoOpBitrateCurveConfig implements IDimensionBitrateCurveConfig {
  
  
  @Override
  public boolean isEnabled() {
    return false;
  }
  
  @Override
  public DimensionCurve getCurve() {
    return null;
  }
}
