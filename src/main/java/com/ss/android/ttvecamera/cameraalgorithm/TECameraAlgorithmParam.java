package com.ss.android.ttvecamera.cameraalgorithm;

/**
 * The parameters of a camera algorithm added to a camera.
 */
public class TECameraAlgorithmParam {
}
