package com.ss.android.vendorcamera;

/**
 * A tap to focus or meter at: the point, the view's size and the display's density (the focus
 * area's scale).
 */
public class VendorCameraFocusSettings {
    /** What the point's coordinates are relative to: the view. */
    public enum CoordinatesMode {
        VIEW
    }

    private CoordinatesMode coordinatesMode = CoordinatesMode.VIEW;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;

    public VendorCameraFocusSettings(int x, int y, int width, int height, float scale) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public void setCoordinatesMode(CoordinatesMode coordinatesMode) {
        this.coordinatesMode = coordinatesMode;
    }
}
