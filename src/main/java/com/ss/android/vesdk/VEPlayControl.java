package com.ss.android.vesdk;

/**
 * The recorder's control of playback of the recorded take, as the app holds it.
 */
public interface VEPlayControl {
}
