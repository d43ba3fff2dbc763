package com.ss.android.ml.process;

/**
 * One feature of a model's input.
 */
public interface FeatureNode {
}
