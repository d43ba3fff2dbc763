package com.ss.android.vendorcamera;

import android.media.Image;

/**
 * A frame from a camera unit: its size, rotation and data (a YuvFrame of the image's planes).
 */
public class CameraFrame {
    /** An image's planes and format. */
    public static class YuvFrame {
        private final Image.Plane[] planes;
        private final int format;

        public YuvFrame(Image.Plane[] planes, int format) {
            this.planes = planes;
            this.format = format;
        }

        public Image.Plane[] getPlanes() {
            return planes;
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
        this.data = new YuvFrame(image.getPlanes(), format);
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
