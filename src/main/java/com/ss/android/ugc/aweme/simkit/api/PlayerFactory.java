package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.List;

public interface PlayerFactory {

    /**
     * The default ignores every argument and returns a new PlayerParams with its field defaults,
     * e.g. mOpenSR 1 (super resolution not decided).
     */
    default PlayerParams createPlayerParams(
            String bizKey,
            MediaModel2 model,
            boolean enableCache,
            long playCacheLimit,
            int level,
            String scene,
            float speedFactor,
            int videoWidth,
            int videoHeight,
            int minBuffer,
            int maxBuffer) {
        return new PlayerParams();
    }


    /**
     * The default returns null and never calls creator. Overrides decide whether to delegate to
     * it.
     */
    default VideoPlayer createPlayer(MediaModel2 model,
            List<MediaTrack> tracks, IVideoModel2 videoModel, int level, boolean preload,
            PlayerCreator creator) {
        return null;
    }

    /**
     * Has a single method. Unlike createPlayer above, it takes the bitrate curve to select on (null:
     * the selector's own) besides the selection type and whether the video is dash.
     */
    interface PlayerCreator {

        VideoPlayer createPlayer(MediaModel2 model, List<MediaTrack> tracks,
                IVideoModel2 videoModel, CustomBitrateCurve customCurve, int selectType,
                boolean isDash);
    }
}
