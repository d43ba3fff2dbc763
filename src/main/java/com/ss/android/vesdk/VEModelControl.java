package com.ss.android.vesdk;

/**
 * The recorder's control of the effect models, as the app holds it.
 */
public interface VEModelControl {
}
