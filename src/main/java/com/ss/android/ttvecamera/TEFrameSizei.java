/*
 * A mutable width and height pair that compares by value and converts to an Android Size.
 */
package com.ss.android.ttvecamera;

import android.util.Size;

/**
 * A frame size in pixels.
 */
public class TEFrameSizei {
    /**
     * The no-argument constructor leaves the size at 720 by 1280.
     */
    public int width = 720;
    public int height = 1280;

    public TEFrameSizei() {
    }

    public TEFrameSizei(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size toSize() {
        return new Size(width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TEFrameSizei && ((TEFrameSizei) o).width == width && ((TEFrameSizei) o).height == height;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals. For example, 720 by 1280 hashes to 720*31+1280 = 23600.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "*" + height;
    }
}
