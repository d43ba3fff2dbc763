// Stand-in for the video-editing SDK's display parameters (DisplayParams); no registry serves it.
package com.ss.android.vesdk.entities;

import android.view.Surface;

/** The surface a preview draws on, by type; none clears it. */
public class DisplayParams {
    private final int type;
    private final Surface surface;

    public DisplayParams(int type, Surface surface) {
        this.type = type;
        this.surface = surface;
    }

    /** No surface of the type. */
    public static DisplayParams a(int type) {
        return new DisplayParams(type, null);
    }

    public int getType() {
        return type;
    }

    public Surface getSurface() {
        return surface;
    }
}
