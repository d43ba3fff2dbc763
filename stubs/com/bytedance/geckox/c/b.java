// Stand-in for the gecko offline-package SDK's client; no registry serves it. Only its config is read.
package com.bytedance.geckox.c;

import com.bytedance.geckox.GeckoConfig;

public final class b {
    private final GeckoConfig config;

    public b(GeckoConfig config) {
        this.config = config;
    }

    public GeckoConfig a() {
        return config;
    }
}
