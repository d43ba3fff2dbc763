/*
 * Has one default hook that ignores all ten of its arguments and returns 0 unless it is
 * overridden.
 */
package com.ss.android.ugc.aweme.simkit.api;

public interface PlaybackStarter {

    default int startPlayback(
            String url,
            boolean fileKeyEnable,
            long timeout,
            int retryCount,
            String scene,
            float probeResult,
            int videoWidth,
            int videoHeight,
            int mediaWidth,
            int mediaHeight) {
        return 0;
    }
}
