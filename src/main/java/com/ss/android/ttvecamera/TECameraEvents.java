/*
 * Event codes a camera passes to Listener.onCameraEvent; only the error code is negative, and the
 * lifecycle codes run 1 to 3.
 */
package com.ss.android.ttvecamera;

/**
 * What a camera tells its listener.
 */
public final class TECameraEvents {
    public static final int ERROR = -1;
    public static final int OPENED = 1;
    public static final int PREVIEW_STARTED = 2;
    public static final int CLOSED = 3;

    private TECameraEvents() {
    }

    public interface Listener {
        void onCameraEvent(int event);
    }
}
