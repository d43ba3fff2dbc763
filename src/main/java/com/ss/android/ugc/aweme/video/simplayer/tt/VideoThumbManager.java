package com.ss.android.ugc.aweme.video.simplayer.tt;

import android.content.Context;

import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoThumbInfo;

/**
 * Keeps the preview thumbnails' info of the video played last (its model and thumb info), until
 * a player stops.
 */
final class VideoThumbManager {
    private static VideoModel model;
    private static VideoThumbInfo thumbInfo;

    private VideoThumbManager() {
    }

    /** The thumb info kept, for a source to play; none without a source. */
    static synchronized VideoThumbInfo getThumbInfo(PlayerSource source) {
        return source == null ? null : thumbInfo;
    }

    static synchronized void update(Context context, VideoModel videoModel, VideoThumbInfo info) {
        model = videoModel;
        thumbInfo = info;
    }

    static synchronized void release() {
        model = null;
        thumbInfo = null;
    }
}
