package com.ss.android.medialib.log;

/**
 * When the camera last started opening and switching (ms), for the first frame's cost.
 */
public final class CameraTimingLog {
    public static volatile long openCameraStartTime;
    public static volatile long switchCameraStartTime;

    private CameraTimingLog() {
    }
}
