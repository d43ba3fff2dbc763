// Stand-in for the video-editing SDK's camera (under its obfuscated name); no registry serves it. A device is not
// rebuilt: this machine has no camera, so the camera keeps its settings and opens nothing, and a picture asked of it
// fails at once.
package com.ss.android.vesdk;

import android.content.Context;

public class z implements com.ss.android.vesdk.camera.CameraParams {
    private Context context;
    private VECameraSettings settings;
    private VEListener.d listener;
    private boolean open;

    /** Takes the settings the camera opens with. */
    public int a(Context context, VECameraSettings settings) {
        this.context = context;
        this.settings = settings;
        return 0;
    }

    public void a(VEListener.d listener) {
        this.listener = listener;
    }

    /** Opens the camera: there is none, so it stays closed. */
    public int b() {
        open = false;
        return -1;
    }

    /** Starts the preview again after a picture. */
    public int c() {
        return open ? 0 : -1;
    }

    /** Closes the camera. */
    public void a(boolean release) {
        open = false;
    }

    /** Releases the camera. */
    public void d() {
        open = false;
        listener = null;
    }

    /** Takes a picture: with no camera it fails. */
    public void a(VECameraSettings.b callback) {
        callback.a(new IllegalStateException("no camera on this device"));
    }
}
