// Stand-in for the gecko offline-package SDK's global manager; no registry serves it. It keeps the host's global config,
// its access keys with their root dirs and the settings listeners; the SDK's package download and update are not rebuilt,
// so the settings never arrive and listeners hear that they could not be had.
package com.bytedance.geckox;

import com.bytedance.geckox.settings.a.b_2;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final Map<String, com.bytedance.geckox.b_2> clients = new ConcurrentHashMap<>();
    private final List<b_2> listeners = new CopyOnWriteArrayList<>();
    private volatile GeckoGlobalConfig config;
    private volatile boolean started;

    public static e_2 a() {
        return INSTANCE;
    }

    /** Registers an access key with the dir of its packages. */
    public void a(String accessKey, String rootDir, Map<String, String> extra, int type) {
        clients.put(accessKey, new com.bytedance.geckox.b_2(accessKey, rootDir));
    }

    public com.bytedance.geckox.b_2 a(String accessKey) {
        return accessKey == null ? null : clients.get(accessKey);
    }

    public void a(GeckoGlobalConfig globalConfig) {
        config = globalConfig;
    }

    public GeckoGlobalConfig b() {
        return config;
    }

    /** Starts the manager: with no settings server here, the listeners hear that no settings came. */
    public void i() {
        started = true;
        for (b_2 listener : listeners) {
            listener.a();
        }
    }

    public void a(b_2 listener) {
        listeners.add(listener);
        if (started) {
            listener.a();
        }
    }
}
