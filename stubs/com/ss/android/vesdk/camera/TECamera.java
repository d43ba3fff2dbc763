// Stand-in for the video-editing SDK's recorder camera client (TECamera): it feeds a camera's frames to the native
// recorder's camera by its handle. No native recorder is here (its handle is 0), so it starts no camera.
package com.ss.android.vesdk.camera;

public class TECamera {
    private final long nativeHandle;
    private CameraParams params;

    public TECamera(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /** Starts the camera of the params into the native recorder: -112 (no instance) with none. */
    public int start(CameraParams params, boolean sync) {
        this.params = params;
        return nativeHandle == 0 ? -112 : 0;
    }

    /** Lets the camera go when the recorder's renderer goes. */
    public void release() {
        params = null;
    }

    public void destroy() {
        params = null;
    }
}
