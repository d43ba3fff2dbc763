package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

/** The last step of a bitrate selection: the final choice from the selector's result. */
final class BitrateResultAdjuster {
    private BitrateResultAdjuster() {
    }

    /** No rule adjusts a result yet: the final choice is the result. */
    static VideoPlayer adjust(MediaModel2 model, VideoPlayer result, boolean useStrategy, boolean isDash) {
        return result;
    }
}
