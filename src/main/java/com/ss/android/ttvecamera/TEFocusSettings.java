package com.ss.android.ttvecamera;

/**
 * A tap to focus at: the point in the view, the view's size and the display's density.
 */
public class TEFocusSettings {
    /** What the point's coordinates are relative to: the view. */
    public enum CoordinatesMode {
        VIEW
    }

    private final int x;
    private final int y;
    private final int viewWidth;
    private final int viewHeight;
    private final float displayDensity;
    private final CoordinatesMode coordinatesMode = CoordinatesMode.VIEW;

    public TEFocusSettings(int x, int y, int viewWidth, int viewHeight, float displayDensity) {
        this.x = x;
        this.y = y;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.displayDensity = displayDensity;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public float getDisplayDensity() {
        return displayDensity;
    }

    public CoordinatesMode getCoordinatesMode() {
        return coordinatesMode;
    }
}
