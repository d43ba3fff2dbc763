// Stand-in for the video-editing SDK's frame callback (one decoded RGBA frame a call); no registry serves it.
package com.ss.android.vesdk;

import java.nio.ByteBuffer;

public interface af {
    /** One frame of width x height RGBA pixels taken at timeMs; false stops the extraction. */
    boolean a(ByteBuffer frame, int width, int height, int timeMs);
}
