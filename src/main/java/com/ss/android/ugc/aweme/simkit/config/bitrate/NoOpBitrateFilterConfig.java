/*
 * Turns off the dimension bitrate filter: isEnabled returns false and getCurve returns null, so
 * there is no curve to read.
 */
package com.ss.android.ugc.aweme.simkit.config.bitrate;

import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig;

public class NoOpBitrateFilterConfig implements IDimensionBitrateFilterConfig {
  
  
  @Override
  public boolean isEnabled() {
    return false;
  }
  
  @Override
  public DimensionCurve getCurve() {
    return null;
  }
}
