package com.ss.android.ml;

/**
 * A model to load: its name, where it is fetched from, its version and whether it is on.
 */
public interface ModelConfig {
    String getModelName();

    String getModelUrl();

    boolean isModelEnabled();

    String getModelVersion();
}
