package com.ss.android.ml.process;

/**
 * The context features are computed in for one evaluation.
 */
public class FeatureContext {
}
