/*
 * Holds preloader network and preload amount settings read by the parent's preloader experiment;
 * defaults are idle timeout 120, reuse and extern DNS 1, count 2.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

public class PreloadConfigBuilder {

  int enableExternDns = 1;
  int enableSocketReuse = 1;
  int socketIdleTimeout = 120;
  int preloadSize;
  int preloadCount = 2;
  int preloadDuration;
  String preloadKey = "";
  private SimKitConfigBuilder parent;

  PreloadConfigBuilder(SimKitConfigBuilder parent) {
    this.parent = parent;
  }

}
