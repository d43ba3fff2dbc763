/*
 * Prepares the bitrate ladder settings that the parent copies into each PlayerConfig and returns
 * from getBitrateConfig. The constructor builds a default BitrateConfig at once, so a new builder
 * already holds one.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig;

public class BitrateLadderBuilder {
  boolean enabled = true;
  /**
   * Default height range 720 to 1440, passed to setMinHeight and setMaxHeight.
   */
  int minHeight = 720;
  int maxHeight = 1440;
  boolean preferLowRes;
  BitrateConfig bitrateConfig;
  int option45;
  int option66 = 1;
  boolean option42 = false;
  private SimKitConfigBuilder parent;
  
  BitrateLadderBuilder(SimKitConfigBuilder parent) {
    MethodCollector.i(38928);
    this.parent = parent;
    this.bitrateConfig = createBitrateLadder();
    MethodCollector.o(38928);
  }

  /**
   * Each call returns a new BitrateConfig; heights 360, 480, 540 and 720 share an upper bound of
   * 3600 and a lower bound of 0, and the ratio range is 0.19 to 1.
   */
  public BitrateConfig createBitrateLadder() {
    MethodCollector.i(38964);
    BitrateConfig bitrateConfig = new BitrateConfig();
    {
      bitrateConfig.setMinRatio(0.19f);
      bitrateConfig.setMaxRatio(1f);
      bitrateConfig.upperBounds.put(360, 3600L);
      bitrateConfig.upperBounds.put(480, 3600L);
      bitrateConfig.upperBounds.put(540, 3600L);
      bitrateConfig.upperBounds.put(720, 3600L);
      bitrateConfig.lowerBounds.put(360, 0L);
      bitrateConfig.lowerBounds.put(480, 0L);
      bitrateConfig.lowerBounds.put(540, 0L);
      bitrateConfig.lowerBounds.put(720, 0L);
      bitrateConfig.limitEnabled = true;
      bitrateConfig.fallbackEnabled = false;
      bitrateConfig.filterEnabled = true;
      bitrateConfig.mode = 1;
    }
    MethodCollector.o(38964);
    return bitrateConfig;
  }
}
