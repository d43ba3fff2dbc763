// Stand-in for the memory SDK's shared config (outside code, no registry serves it): one config, with no
// values of its own.
package com.bytedance.memory.config;

public final class MemoryConfigManager {
    private static final MemoryConfigManager INSTANCE = new MemoryConfigManager();
    private final Config config = new Config();

    public static MemoryConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
    }
}
