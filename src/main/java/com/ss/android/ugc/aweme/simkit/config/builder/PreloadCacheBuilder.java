/*
 * Produces the single preload rule for the parent's preload strategy, from a BufferConfigProvider
 * when one is set and otherwise from its own fields.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig;

public class PreloadCacheBuilder {
    private int minSize = 100;
    private int offset = 0;
    private int count = 5;
    private int maxSize = 1024 * 800;
    private boolean sizeLimitEnabled = false;
    boolean enabled = false;
    private SimKitConfigBuilder parent;
    private BufferConfigProvider provider;

    PreloadCacheBuilder(SimKitConfigBuilder parent) {
        this.parent = parent;
    }

    /**
     * The provider's max is multiplied by 1024, while the own maxSize already holds 1024 * 800, so
     * both paths give (100, 0, 5, 819200) by default; each provider call may return a new
     * BufferConfig.
     */
    PreloadStrategyConfig.PreloadRule createPreloadSettings() {
      if (provider != null) {
        return new PreloadStrategyConfig.PreloadRule(provider.getBufferConfig().minSize,
            provider.getBufferConfig().offset, provider.getBufferConfig().count,
            provider.getBufferConfig().maxSize * 1024);
      }
        return new PreloadStrategyConfig.PreloadRule(minSize, offset, count, maxSize);
    }
}
