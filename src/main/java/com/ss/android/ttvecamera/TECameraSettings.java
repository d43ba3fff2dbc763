package com.ss.android.ttvecamera;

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
        public int scale = 1;
    }

    /** 0 back, 1 front. */
    public int facing = 0;
    /** 0 preview, 1 video. */
    public int mode = 0;
    public TEFrameSizei frameSize = new TEFrameSizei();
    public int sizeStrategy = 0;
    public FpsSettings fpsSettings = new FpsSettings();
    public boolean enableOpMedia = false;
    public boolean useBackgroundHandler = false;
}
