package com.ss.android.ugc.aweme.player.sdk.d.callback;

import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoEngineInfos;

/**
 * Passes onVideoEngineInfos on to every registered VideoEngineInfoListener, in the order they were
 * added.
 */
public class EngineInfoListenerDispatcher extends CallbackList<VideoEngineInfoListener> implements VideoEngineInfoListener {

    /**
     * This method is called when the video engine information has been updated.
     *
     * @param videoEngineInfos The updated video engine information.
     */
    @Override
    public void onVideoEngineInfos(final VideoEngineInfos videoEngineInfos) {
        // Every listener receives the same VideoEngineInfos instance. A listener that throws stops
        // delivery to the ones after it.
        forEachNonNull(listener -> notifyVideoEngineInfos(videoEngineInfos, listener));
    }

    /**
     * This method calls the onVideoEngineInfos method of a VideoEngineInfoListener,
     * passing in the video engine information provided.
     *
     * @param videoEngineInfos the video engine information
     * @param listener the listener to be notified
     */
    private static void notifyVideoEngineInfos(final VideoEngineInfos videoEngineInfos, final VideoEngineInfoListener listener) {
        listener.onVideoEngineInfos(videoEngineInfos);
    }
}
