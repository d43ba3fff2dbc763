// Stand-in for the video-editing SDK's preview control; no registry serves it.
package com.ss.android.vesdk;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.camera.b;
import com.ss.android.vesdk.entities.VEPreviewSettings;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

/** The recorder's preview: the camera and surface it draws, and the frames it hands out. */
public interface VEPreviewControl {
    /** Binds the camera whose frames the preview draws. */
    int a(b camera, boolean start);

    /** Sets the display surface (or clears it); the callback gets the result code. */
    void a(com.ss.android.vesdk.entities.b display, VERetCallback callback);

    int a(VEPreviewSettings settings);

    /** Renders a taken picture with the settings; the callback gets the frame, or null and a negative code. */
    void a(VEFrame frame, VEGetFrameSettings settings, VEGetFrameCallback callback);

    /** Takes the preview's current frame with the settings. */
    void a(VEGetFrameSettings settings, VEGetFrameCallback callback);
}
