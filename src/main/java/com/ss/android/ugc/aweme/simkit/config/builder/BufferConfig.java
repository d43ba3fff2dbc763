/*
 * Preload buffer values with defaults min 100, offset 0, count 5 and max 800; the two-argument
 * constructor leaves offset and count at those defaults.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

public class BufferConfig {
  int minSize = 100;
  int offset = 0;
  int count = 5;
  int maxSize = 800;
  
  public BufferConfig() {
  }
  
  public BufferConfig(int minSize, int maxSize) {
    this.minSize = minSize;
    this.maxSize = maxSize;
  }
}
