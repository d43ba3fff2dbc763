// Stand-in for the video-editing SDK's preview control; no registry serves it. The first commit's
// internal/apiimpl/RecPreviewControl implements it.
package com.ss.android.vesdk;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.camera.CameraParams;
import com.ss.android.vesdk.entities.DisplayParams;
import com.ss.android.vesdk.entities.VEPreviewSettings;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

/** The recorder's preview: the camera and surface it draws, and the frames it hands out. */
public interface VEPreviewControl {
    /** Starts the camera whose frames the preview draws (on the render thread when async). */
    int startCapture(CameraParams camera, boolean async);

    /** Sets the display surface (or clears it); the callback gets the result code. */
    int setDisplay(DisplayParams display, VERetCallback callback);

    int setPreviewSettings(VEPreviewSettings settings);

    /** Renders a taken picture with the settings; the callback gets the frame, or null and a negative code. */
    void renderFrame(VEFrame frame, VEGetFrameSettings settings, VEGetFrameCallback callback);

    /** Takes the preview's current frame with the settings. */
    int getPreviewFrame(VEGetFrameSettings settings, VEGetFrameCallback callback);
}
