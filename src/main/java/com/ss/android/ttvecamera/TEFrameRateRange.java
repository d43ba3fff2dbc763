package com.ss.android.ttvecamera;

/**
 * A frame rate range asked of a camera.
 */
public class TEFrameRateRange {
}
