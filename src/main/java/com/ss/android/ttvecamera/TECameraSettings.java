package com.ss.android.ttvecamera;

import android.os.Bundle;

/**
 * What a camera is opened with.
 */
public class TECameraSettings {
    /**
     * Frame rates, in frames per second times scale.
     */
    public static class FpsSettings {
        public int min = 30;
        public int max = 30;
        public int unitFactor = 1;
    }

    /** 0 back, 1 front. */
    public int facing = 0;
    /** 0 preview, 1 video. */
    public int mode = 0;
    public TEFrameSizei previewSize = new TEFrameSizei();
    public int sizeStrategy = 0;
    public FpsSettings fpsRange = new FpsSettings();
    public boolean enableOpMedia = false;
    public boolean useBackgroundHandler = false;
    /** The Camera2 id of the opened camera. */
    public String cameraId;
    public boolean enableStabilization = false;
    public boolean enableHdr = false;
    /** Multi-frame noise reduction: bit 1 for the front camera, bit 2 for the back one. */
    public int mfnrFacingMask = 0;
    /** Leaves the provider's extra surface out of the session. */
    public boolean ignoreExtraSurface = false;
    public Bundle featureBundle = new Bundle();
}
