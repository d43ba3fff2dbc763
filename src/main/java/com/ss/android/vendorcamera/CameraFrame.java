package com.ss.android.vendorcamera;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A frame from a camera unit: its size, rotation and data (a YuvFrame of an image's planes, or a
 * BufferFrame).
 */
public class CameraFrame {
    /** An image's planes and format, with the capture's metadata where the unit has it. */
    public static class YuvFrame {
        private final Image.Plane[] planes;
        private final int format;
        private final CaptureResult metadata;

        public YuvFrame(Image.Plane[] planes, int format, CaptureResult metadata) {
            this.planes = planes;
            this.format = format;
            this.metadata = metadata;
        }

        public CaptureResult getMetadata() {
            return metadata;
        }

        public Image.Plane[] getPlanes() {
            return planes;
        }

        public int getFormat() {
            return format;
        }
    }

    /** A frame's bytes in one buffer (a JPEG picture) and its format. */
    public static class BufferFrame {
        private final ByteBuffer buffer;
        private final int format;

        public BufferFrame(ByteBuffer buffer, int format) {
            this.buffer = buffer;
            this.format = format;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public int getFormat() {
            return format;
        }
    }

    private final Object data;
    private final int width;
    private final int height;
    private final int rotation;

    public CameraFrame(Image image, int format, int width, int height, int rotation) {
        this.data = new YuvFrame(image.getPlanes(), format, null);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public Object getData() {
        return data;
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
}
