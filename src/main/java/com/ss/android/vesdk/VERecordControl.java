package com.ss.android.vesdk;

/**
 * The recorder's control of encoding and recording, as the app holds it.
 */
public interface VERecordControl {
}
