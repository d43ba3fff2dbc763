// Stand-in for the ShadowHook native inline-hook library: init keeps its configuration; no native hooks exist here.
package com.bytedance.shadowhook;

public final class ShadowHook {

    public enum Mode {
        SHARED, UNIQUE
    }

    private static Config config;

    public static synchronized int init(Config newConfig) {
        config = newConfig;
        return 0;
    }

    public static final class Config {
        final Mode mode;
        final boolean debuggable;

        Config(Mode mode, boolean debuggable) {
            this.mode = mode;
            this.debuggable = debuggable;
        }
    }

    public static final class ConfigBuilder {
        private Mode mode = Mode.SHARED;
        private boolean debuggable;

        public ConfigBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        /** Debug logging on or off. */
        public ConfigBuilder a(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Config build() {
            return new Config(mode, debuggable);
        }
    }
}
