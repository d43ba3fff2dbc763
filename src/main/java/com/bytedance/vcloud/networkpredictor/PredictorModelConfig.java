package com.bytedance.vcloud.networkpredictor;

/**
 * The speed model the host chose: its name, where to fetch it, its version and whether it is on.
 */
public class PredictorModelConfig {
    private final String modelName;
    private final String modelUrl;
    private final String modelVersion;
    private final boolean modelEnabled;

    public PredictorModelConfig(String modelName, String modelUrl, String modelVersion, boolean modelEnabled) {
        this.modelName = modelName;
        this.modelUrl = modelUrl;
        this.modelVersion = modelVersion;
        this.modelEnabled = modelEnabled;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public boolean isModelEnabled() {
        return modelEnabled;
    }
}
