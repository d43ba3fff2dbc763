package com.ss.android.ml;

/**
 * The inference engine's configuration, which InferenceManager keeps from its first init.
 */
public class EngineConfig {
}
