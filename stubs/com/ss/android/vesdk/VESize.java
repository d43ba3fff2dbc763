// Stand-in for the video-editing SDK's size; no registry serves it.
package com.ss.android.vesdk;

public class VESize {
    public final int width;
    public final int height;

    public VESize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return width > 0 && height > 0;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
