package com.ss.android.ttvecamera.feature;

/**
 * A feature asked of a camera.
 */
public class FeatureRequest {
}
