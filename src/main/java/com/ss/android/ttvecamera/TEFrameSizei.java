package com.ss.android.ttvecamera;

/**
 * A frame size in pixels.
 */
public class TEFrameSizei {
    public int width = 720;
    public int height = 1280;

    public TEFrameSizei() {
    }

    public TEFrameSizei(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "*" + height;
    }
}
