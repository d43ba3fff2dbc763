package com.bytedance.crash.looper;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Looper message tracker. By default, we insert listeners to the main
 * thread's {@code Looper} that listen to all {@code Looper} messages being
 * dispatched to capture end-to-end dispatch times for all incoming
 * messages. We output these messages to a JSON file.
 */
public class LooperMonitor {
    /**
     * Created on first use by any static method. Creating it does not start monitoring; only
     * setEnabled chooses a delegate.
     */
    private static LooperMonitor instance;
    private static boolean enabled;

    // instrumentation support
    private final LooperMonitorProxy proxy;

    // json logging
    private final LooperMessageReporter reporter;

    private LooperMonitor() {
        this.proxy = new LooperMonitorProxy();
        this.reporter = new LooperMessageReporter(proxy);
    }

    private static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }

        return instance;
    }

    // region File APIs

    public static void saveToFile(File dir) {
        getInstance().reporter.saveToFile(dir);
    }

    /**
     * Writes true under this key while monitoring is off: the last setEnabled call passed false,
     * or setEnabled was never called.
     */
    public static void putDisabledFlag(JSONObject config) {
        JsonUtils.putBoolean(config, "disable_looper_monitor", !enabled);
    }

    public static void loadFromFile(JSONObject config, File dir) {
        getInstance().reporter.mergeFromFile(config, dir);
    }

    // endregion

    // region Config APIs

    public static void setEnabled(boolean shouldEnable) {
        // The flag is stored before the proxy call, so putDisabledFlag reflects every request,
        // even ones the proxy ignores after its first call.
        enabled = shouldEnable;
        getInstance().proxy.setEnabled(shouldEnable);
    }

    // endregion
}
