// Stand-in for the video-editing SDK's recorder info codes (under their obfuscated name); no registry serves it.
package com.ss.android.vesdk;

public final class ai {
    /** The effect engine is ready for its algorithms and models. */
    public static final int Y = 1050;

    private ai() {
    }
}
