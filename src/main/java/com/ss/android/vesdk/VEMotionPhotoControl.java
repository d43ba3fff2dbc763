package com.ss.android.vesdk;

/**
 * The recorder's control of motion photos, as the app holds it.
 */
public interface VEMotionPhotoControl {
}
