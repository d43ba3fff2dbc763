/*
 * Holds one process-wide InferenceManager, created lazily with double-checked locking, and the
 * EngineConfig given at initialization. init creates or fetches the instance and sets the config
 * only on its first call; getConfig returns null until then.
 */
package com.ss.android.ml;

public class InferenceManager {
    private static InferenceManager instance;
    private EngineConfig config;

    public static boolean initialized;

    public static InferenceManager getInstance() {
        if (instance == null) {
            synchronized (InferenceManager.class) {
                if (instance == null) {
                    instance = new InferenceManager();
                }
            }
        }
        return instance;
    }

    public static InferenceManager init(EngineConfig config) {
        if (DebugFlags.enabled) {
            MLLogger.warn("ml#evaluator",
                    "Inference init hasInit:" + initialized,
                    new Throwable("not crash, only for debug!!"));
        }

        InferenceManager inferenceManager = InferenceManager.getInstance();
        // Only the first init stores its config; later calls return the same instance and ignore
        // their argument.
        if (!initialized) {
            initialized = true;
            inferenceManager.setConfig(config);
        }
        return inferenceManager;
    }

    private void setConfig(EngineConfig config) {
        this.config = config;
    }

    public EngineConfig getConfig() {
        return config;
    }

}
