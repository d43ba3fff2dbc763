package com.ss.android.vesdk;

/**
 * The recorder's control of the microphone, as the app holds it.
 */
public interface VEMicControl {
}
