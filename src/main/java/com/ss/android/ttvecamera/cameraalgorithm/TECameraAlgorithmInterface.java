package com.ss.android.ttvecamera.cameraalgorithm;

/**
 * A camera algorithm run on the camera's frames.
 */
public interface TECameraAlgorithmInterface {
    /** Hears an algorithm's results. */
    interface AlgorithmCallback {
    }
}
