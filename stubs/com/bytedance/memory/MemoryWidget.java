// Stand-in for the memory SDK's APM widget (outside code, no registry serves it; the memory monitor is not
// rebuilt): it holds the config it is given.
package com.bytedance.memory;

import com.bytedance.memory.config.MemoryConfigManager;

public final class MemoryWidget {
    private final MemoryConfigManager.Config config;

    public MemoryWidget(MemoryConfigManager.Config config, Object listener) {
        this.config = config;
    }

    public MemoryConfigManager.Config getConfig() {
        return config;
    }
}
