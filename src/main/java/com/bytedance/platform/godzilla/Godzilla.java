package com.bytedance.platform.godzilla;

import android.app.Application;

import com.bytedance.platform.godzilla.common.CrashHandler;
import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.plugin.CrashPlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Godzilla, the crash guard: built once from its plugins (init(config)); start() makes them the
 * crash handler's filters, in the order they were added; start(REGISTER_EXCEPTION) installs the
 * handler as the default for uncaught exceptions, so a plugin that consumes one swallows the crash.
 */
public final class Godzilla {

    private static final String TAG = "Godzilla";
    private static volatile Godzilla instance;

    private final CrashHandler handler = new CrashHandler();

    private final Application application;
    private final List<CrashPlugin> plugins;

    private Godzilla(Config config) {
        application = config.application;
        plugins = config.plugins;
    }

    /** Godzilla from this config, replacing any built before. */
    public static Godzilla init(Config config) {
        instance = new Godzilla(config);
        return instance;
    }

    public static Godzilla getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Godzilla is not initialized");
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /** Starts godzilla: its plugins become the crash handler's filters. */
    public void start() {
        handler.clearFilters();
        for (CrashPlugin plugin : plugins) {
            handler.addFilter(plugin);
        }
        Logger.logInfo(TAG, "started with " + plugins.size() + " plugins");
    }

    public void start(StartType type) {
        if (type == StartType.REGISTER_EXCEPTION) {
            handler.install();
        }
    }

    /** What godzilla is built from: the application and its plugins. */
    public static final class Config {
        final Application application;
        final List<CrashPlugin> plugins;

        Config(Application application, List<CrashPlugin> plugins) {
            this.application = application;
            this.plugins = Collections.unmodifiableList(new ArrayList<>(plugins));
        }
    }

    /** Godzilla's builder: addPlugin(plugin) adds a plugin, build() builds the config. */
    public static final class Builder {
        private final Application application;
        private final List<CrashPlugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder addPlugin(CrashPlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Config build() {
            return new Config(application, plugins);
        }
    }
}
