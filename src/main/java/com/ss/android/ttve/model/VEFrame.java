package com.ss.android.ttve.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ss.android.ttve.common.Attrs;

import java.nio.ByteBuffer;
import java.util.Map;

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
    private Map<String, String> metaData;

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

    /** A frame over the bitmap's pixels, copied as RGBA. */
    public static VEFrame createByteBufferFrame(Bitmap bitmap, long timeStamp) {
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        pixels.rewind();
        return new VEFrame(pixels, bitmap.getWidth(), bitmap.getHeight(), 0, timeStamp, ETEPixelFormat.TEPixFmt_RGBA8, null);
    }

    public ETEPixelFormat getFormat() {
        return format;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** The JPEG bytes of a JPEG frame. */
    public byte[] getJpegData() {
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return bytes;
    }

    /** Whether a front camera took the frame; the frames made here come from no camera. */
    public boolean isFromFrontCamera() {
        return false;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    /** The frame as a bitmap: RGBA pixels copied as they are, a JPEG decoded; null for an empty frame. */
    public Bitmap toBitmap() {
        if (buffer == null) {
            return null;
        }
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        if (format == ETEPixelFormat.TEPIXEL_FORMAT_JPEG) {
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(data);
        return bitmap;
    }
}
