package com.ss.android.ugc.aweme.player.sdk.d.callback;

import com.ss.ttvideoengine.VideoInfoListener;
import com.ss.ttvideoengine.model.VideoModel;

/**
 * Passes onFetchedVideoInfo on to every registered VideoInfoListener.
 */
public class InfoListenerDispatcher extends CallbackList<VideoInfoListener> implements VideoInfoListener {

    /**
     * Handles the event when video information is fetched.
     *
     * @param videoModel The [VideoModel] object containing information about the video.
     * @return Always false.
     */
    @Override
    public boolean onFetchedVideoInfo(final VideoModel videoModel) {
        forEachNonNull(listener -> notifyFetchedVideoInfo(videoModel, listener));

        // Listener return values are discarded. This method always answers false, whatever any
        // listener returned.
        return false;
    }

    /**
     * Notifies the given [VideoInfoListener] of a successful fetch of video information.
     *
     * @param videoModel The [VideoModel] containing information about the video.
     * @param listener The [VideoInfoListener] to be notified.
     */
    private static void notifyFetchedVideoInfo(final VideoModel videoModel, final VideoInfoListener listener) {
        listener.onFetchedVideoInfo(videoModel);
    }
}
