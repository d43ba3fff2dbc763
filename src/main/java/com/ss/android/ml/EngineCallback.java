package com.ss.android.ml;

/**
 * Told of an evaluator's engine events.
 */
public interface EngineCallback {
}
