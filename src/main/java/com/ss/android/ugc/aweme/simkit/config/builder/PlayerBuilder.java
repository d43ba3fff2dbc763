/*
 * Holds player options that the parent's createPlayerConfig writes into PlayerConfig int options
 * under matching keys, plus the pre-render config, loudness threshold, thumbnail downloader and an
 * optional filter and header list. build registers this builder with the parent and returns the
 * parent for chaining.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.aweme.simkit.config.thumb.ThumbDownloader;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

import java.util.List;

public class PlayerBuilder {
  PlayerConfig config;
  ThumbDownloader thumbDownloader;
  PreloadFilter preloadFilter;
  boolean option98;
  int option17;
  int option16;
  boolean option93;
  /**
   * Returned by the player experiment's getLoudnessThreshold.
   */
  float loudnessThreshold = -12f;
  boolean option28 = false;
  int option23;
  int option4;
  int option65;
  int option61 = 200;
  PlayerPreRenderConfig preRenderConfig = new PlayerPreRenderConfig();
  private SimKitConfigBuilder parent;
  List<String> headers;
  
  /**
   * These defaults give keys 23 -> 1, 4 -> 5000 and 65 -> 1, with 16, 17, 93 and 98 at 0.
   */
  PlayerBuilder(SimKitConfigBuilder parent) {
    {
      MethodCollector.i(38952);
      this.option23 = 1;
      this.option4 = 5000;
      this.option65 = 1;
      this.option98 = false;
      this.option16 = 0;
      this.option17 = 0;
      this.option93 = false;
      this.thumbDownloader = new ThumbDownloader() {};
      this.parent = parent;
      MethodCollector.o(38952);
    }
  }
  
  public SimKitConfigBuilder build() {
    MethodCollector.i(38996);
    parent.setPlayerBuilder(this);
    MethodCollector.o(38996);
    return parent;
  }
}
