/*
 * Holds four bitrate curve scales, each -1f until changed; the parent writes them to player float
 * options only once set.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

public class BitrateCurveBuilder {
  float minScale = -1f;
  float midScale = -1f;
  float maxScale = -1f;
  float peakScale = -1f;
  private SimKitConfigBuilder parent;
  
  public BitrateCurveBuilder(SimKitConfigBuilder parent) {
    this.parent = parent;
  }
}
