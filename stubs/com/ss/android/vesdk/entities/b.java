// Stand-in for the video-editing SDK's display parameters (under their obfuscated name); no registry serves it.
package com.ss.android.vesdk.entities;

import android.view.Surface;

/** The surface a preview draws on, by index; none clears it. */
public class b {
    public final int index;
    public final Surface surface;

    public b(int index, Surface surface) {
        this.index = index;
        this.surface = surface;
    }

    /** No surface at the index. */
    public static b a(int index) {
        return new b(index, null);
    }
}
