package com.ss.android.vendorcamera;

/**
 * Hears a camera unit's still pictures: each taken one, or why it failed.
 */
public interface PictureListener {
    void onPictureTaken(int type, CameraFrame frame);

    void onPictureFailed(String error);

    /** A preview frame, where the unit hands them on. */
    void onFrameAvailable(CameraFrame frame);
}
