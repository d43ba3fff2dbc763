package com.ss.android.ttvecamera;

import android.graphics.ImageFormat;

/**
 * One camera frame: its size, time (microseconds), planes, orientation, pixel format and facing.
 */
public class TECameraFrame {
    public enum ETEPixelFormat {
        PIXEL_FORMAT_YUV420
    }

    /**
     * Receives frames handed on by a provider.
     */
    public interface FrameCallback {
    }

    public final int width;
    public final int height;
    public final long timestamp;
    public ImagePlanes planes;
    public int orientation;
    public ETEPixelFormat pixelFormat;
    public int facing;

    public TECameraFrame(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public void setImageData(ImagePlanes planes, int orientation, ETEPixelFormat pixelFormat, int facing) {
        this.planes = planes;
        this.orientation = orientation;
        this.pixelFormat = pixelFormat;
        this.facing = facing;
    }

    /**
     * The android.graphics.ImageFormat of a pixel format.
     */
    public static int getImageFormat(ETEPixelFormat format) {
        return ImageFormat.YUV_420_888;
    }
}
