package com.ss.android.ttve.model;

import com.ss.android.ttve.common.Attrs;

import java.nio.ByteBuffer;

/** A video frame: its pixels in a buffer, size, rotation, time stamp, pixel format and attributes. */
public class VEFrame {

    /** The frame's pixel format. */
    public enum ETEPixelFormat {
        TEPixFmt_RGBA8,
        TEPIXEL_FORMAT_JPEG
    }

    private final ByteBuffer buffer;
    private final int width;
    private final int height;
    private final int rotation;
    private final long timeStamp;
    private final ETEPixelFormat format;
    private final Attrs attrs;

    private VEFrame(ByteBuffer buffer, int width, int height, int rotation, long timeStamp, ETEPixelFormat format, Attrs attrs) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timeStamp = timeStamp;
        this.format = format;
        this.attrs = attrs;
    }

    /** A frame over buffer's pixels, of width by height in format. */
    public static VEFrame createByteBufferFrame(ByteBuffer buffer, int width, int height, int rotation, long timeStamp,
                                                ETEPixelFormat format, Attrs attrs) {
        return new VEFrame(buffer, width, height, rotation, timeStamp, format, attrs);
    }
}
