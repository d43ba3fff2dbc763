package com.ss.android.vesdk;

/**
 * The recorder's control of duet recording, as the app holds it.
 */
public interface VEDuetControl {
}
