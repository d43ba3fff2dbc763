/*
 * Supplies buffer values, by default a new BufferConfig of min 100 and max 800 on each call.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

public interface BufferConfigProvider {
  default public BufferConfig getBufferConfig() {
    return new BufferConfig(100, 800);
  }
}
