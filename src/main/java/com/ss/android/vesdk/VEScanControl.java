package com.ss.android.vesdk;

/**
 * The recorder's control of scanning, as the app holds it.
 */
public interface VEScanControl {
}
