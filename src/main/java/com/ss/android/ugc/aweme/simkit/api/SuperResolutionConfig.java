package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** The host's say on super resolution: whether it is forced off for a video. */
public interface SuperResolutionConfig {
    default boolean shouldForceClose(MediaModel2 model) {
        return false;
    }
}
