package com.ss.android.vesdk;

/**
 * The recorder's control of the effect algorithms, as the app holds it.
 */
public interface VEAlgorithmControl {
}
