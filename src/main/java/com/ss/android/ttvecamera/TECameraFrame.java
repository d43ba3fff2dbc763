package com.ss.android.ttvecamera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;

import java.nio.ByteBuffer;

/**
 * One camera frame: its size, time (microseconds), planes, orientation, pixel format and facing.
 */
public class TECameraFrame {
    public enum ETEPixelFormat {
        PIXEL_FORMAT_YUV420,
        PIXEL_FORMAT_JPEG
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
    /** The bytes of a frame that comes as one buffer (a JPEG picture), else null. */
    public ByteBuffer buffer;
    /** The capture's metadata, where the camera gives it. */
    public CaptureResult metadata;

    public TECameraFrame(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public TECameraFrame(ByteBuffer buffer, ETEPixelFormat pixelFormat, int width, int height, int orientation) {
        this(width, height, System.currentTimeMillis() * 1000);
        this.buffer = buffer;
        this.pixelFormat = pixelFormat;
        this.orientation = orientation;
    }

    public void init(ImagePlanes planes, int orientation, ETEPixelFormat pixelFormat, CaptureResult metadata) {
        this.planes = planes;
        this.orientation = orientation;
        this.pixelFormat = pixelFormat;
        this.metadata = metadata;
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
        return format == ETEPixelFormat.PIXEL_FORMAT_JPEG ? ImageFormat.JPEG : ImageFormat.YUV_420_888;
    }

    /**
     * The pixel format of an android.graphics.ImageFormat (the colour range does not change it).
     */
    public static ETEPixelFormat toPixelFormat(int imageFormat, int colorRange) {
        return imageFormat == ImageFormat.JPEG ? ETEPixelFormat.PIXEL_FORMAT_JPEG : ETEPixelFormat.PIXEL_FORMAT_YUV420;
    }
}
