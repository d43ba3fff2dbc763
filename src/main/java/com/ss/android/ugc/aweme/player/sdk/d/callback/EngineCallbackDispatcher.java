package com.ss.android.ugc.aweme.player.sdk.d.callback;

import android.text.TextUtils;
import android.view.Surface;

import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.utils.Error;

import java.util.Map;

/**
 * Passes each engine callback on to every registered VideoEngineCallback, in the order they were
 * added. Because it is itself a VideoEngineCallback, one instance can stand in for the whole list.
 */
public class EngineCallbackDispatcher extends CallbackList<VideoEngineCallback> implements VideoEngineCallback {

    /**
     * Retrieves the encrypted local time.
     *
     * @return The encrypted local time as a String.
     */
    @Override
    public String getEncryptedLocalTime() {
        // Iterate through each item in this object's 'items' list
        for (VideoEngineCallback item : items) {
            // If the current item is not null...
            if (item != null) {
                // Retrieve its encrypted local time
                String time = item.getEncryptedLocalTime();
                // And if the time is not empty...
                if (!TextUtils.isEmpty(time)) {
                    // Return the time
                    return time;
                }
            }
        }

        // If no non-null items were found, or all found items have empty encrypted local times, return null
        return null;
    }

    /**
     * Forwards the ABR predicted bitrate to every registered callback.
     */
    @Override
    public void onABRPredictBitrate(int targetBitrate, int direction) {
        // Call the notifyAbrPredictBitrate method on each non-null item in the list.
        forEachNonNull(video -> notifyAbrPredictBitrate(targetBitrate, direction, video));
    }

    @Override
    public void onAVBadInterlaced(final Map infoMap) {
        // The lambda parameter is the listener being notified. Every listener receives the same
        // infoMap instance.
        forEachNonNull(notifyAvBadInterlaced -> notifyAvBadInterlaced(infoMap, notifyAvBadInterlaced));
    }

    @Override
    public void onBufferEnd(final int reason) {
        // The reason code is passed on unchanged.
        forEachNonNull(notifyBufferEnd -> notifyBufferEnd(reason, notifyBufferEnd));
    }

    @Override
    public void onBufferStart(final int through, final int timeout, final int streamType) {
        // through, timeout and streamType are passed on in the same order.
        forEachNonNull(notifyBufferStart -> notifyBufferStart(through, timeout, streamType, notifyBufferStart));
    }

    @Override
    public void onBufferingUpdate(final TTVideoEngine videoEngine, final int percent) {
        forEachNonNull(notifyBufferingUpdate -> notifyBufferingUpdate(videoEngine, percent, notifyBufferingUpdate));
    }

    @Override
    public void onCompletion(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyCompletion -> notifyCompletion(videoEngine, notifyCompletion));
    }

    @Override
    public void onCurrentPlaybackTimeUpdate(TTVideoEngine mediaInfo, int percentage) {
        // mediaInfoConsumer is the listener being notified. mediaInfo and percentage are passed on
        // unchanged.
        forEachNonNull(mediaInfoConsumer -> notifyCurrentPlaybackTimeUpdate(mediaInfo, percentage, mediaInfoConsumer));
    }

    // This method calls the onError method on each non-null VideoEngineCallback in the list
    @Override
    public void onError(final Error error) {
        // mp4VideoView is only the listener being notified. All listeners get the same Error
        // object. If one listener throws, the listeners after it do not receive this error.
        forEachNonNull(mp4VideoView -> notifyError(error, mp4VideoView));
    }

    @Override
    public void onFirstAVSyncFrame(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyFirstAvSyncFrame -> notifyFirstAvSyncFrame(videoEngine, notifyFirstAvSyncFrame));
    }

    // This method calls the onFrameAboutToBeRendered method on each non-null VideoEngineCallback in the list
    @Override
    public void onFrameAboutToBeRendered(final TTVideoEngine mediaInfo, final int hookType, final long timestamp, final long pts, final Map<Integer, String> metadata) {
        // info is the listener. The metadata map is shared, so a listener that changes it changes
        // what later listeners see.
        forEachNonNull(info -> notifyFrameAboutToBeRendered(mediaInfo, hookType, timestamp, pts, metadata, info));
    }

    @Override
    public void onFrameDraw(final int through, final Map linkedHashMap) {
        // The same map instance goes to every listener in turn.
        forEachNonNull(notifyFrameDraw -> notifyFrameDraw(through, linkedHashMap, notifyFrameDraw));
    }

    @Override
    public void onInfoIdChanged(final int through) {
        forEachNonNull(notifyInfoIdChanged -> notifyInfoIdChanged(through, notifyInfoIdChanged));
    }

    @Override
    public void onLoadStateChanged(final TTVideoEngine videoEngine, final int i) {
        // i is passed on as the new load state.
        forEachNonNull(video -> notifyLoadStateChanged(videoEngine, i, video));
    }

    @Override
    public void onPlaybackStateChanged(final TTVideoEngine videoEngine, final int i) {
        // i is passed on as the new playback state.
        forEachNonNull(video -> notifyPlaybackStateChanged(videoEngine, i, video));
    }

    @Override
    public void onPrepare(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyPrepare -> notifyPrepare(videoEngine, notifyPrepare));
    }

    @Override
    public void onPrepared(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyPrepared -> notifyPrepared(videoEngine, notifyPrepared));
    }

    @Override
    public void onReadyForDisplay(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyReadyForDisplay -> notifyReadyForDisplay(videoEngine, notifyReadyForDisplay));
    }

    @Override
    public void onRefreshSurface(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyRefreshSurface -> notifyRefreshSurface(videoEngine, notifyRefreshSurface));
    }

    @Override
    public void onRenderStart(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyRenderStart -> notifyRenderStart(videoEngine, notifyRenderStart));
    }

    @Override
    public void onSARChanged(final int through, final int timeout) {
        // The two values keep their order: through first, then timeout.
        forEachNonNull(notifySarChanged -> notifySarChanged(through, timeout, notifySarChanged));
    }

    /**
     * Forwards the new output surface to every registered callback.
     *
     * @param videoEngine The video engine that the surface should be set for.
     * @param videoSurface The video surface that the engine should render to.
     * @param surface The actual surface that the video engine will render to.
     *
     * @return 1 if any callback returned a value greater than 0, otherwise 0.
     */
    @Override
    public int onSetSurface(TTVideoEngine videoEngine, VideoSurface videoSurface, Surface surface) {
        // Every listener is called, even after one has returned a positive value. The results are
        // reduced to 1 or 0. For example, returns of 0, 3 and -1 give 1. All returns at or below
        // 0, or no listeners at all, give 0.
        boolean result = false;
        for (VideoEngineCallback callback : items) {
            if (callback != null) {
                int ret = callback.onSetSurface(videoEngine, videoSurface, surface);
                if (ret > 0) {
                    result = true;
                }
            }
        }
        if (result) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onStreamChanged(TTVideoEngine tts, int b) {
        // audioFrame is the listener being notified. tts and b are passed on unchanged.
        forEachNonNull(audioFrame -> notifyStreamChanged(tts, b, audioFrame));
    }

    @Override
    public void onVideoSecondFrame(final TTVideoEngine videoEngine) {
        forEachNonNull(notifyVideoSecondFrame -> notifyVideoSecondFrame(videoEngine, notifyVideoSecondFrame));
    }

    @Override
    public void onVideoSizeChanged(final TTVideoEngine videoEngine, final int through, final int timeout) {
        // through and timeout go out as the second and third arguments. The listener in
        // PlaybackMetricsCollector reads them as width and height.
        forEachNonNull(notifyVideoSizeChanged -> notifyVideoSizeChanged(videoEngine, through, timeout, notifyVideoSizeChanged));
    }

    @Override
    public void onVideoStatusException(final int status) {
        forEachNonNull(notifyVideoStatusException -> notifyVideoStatusException(status, notifyVideoStatusException));
    }

    @Override
    public void onVideoStreamBitrateChanged(final Resolution resolution, final int bitrate) {
        forEachNonNull(notifyVideoStreamBitrateChanged -> notifyVideoStreamBitrateChanged(resolution, bitrate, notifyVideoStreamBitrateChanged));
    }

    /**
     * Forwards a failed video URL route to every registered callback.
     *
     * @param error The error object containing information about the reason for the routing failure.
     * @param url The video URL that failed to be routed.
     */
    @Override
    public void onVideoURLRouteFailed(Error error, final String url) {
        // error and url are passed on without any null check.
        forEachNonNull(notifyVideoUrlRouteFailed -> notifyVideoUrlRouteFailed(error, url, notifyVideoUrlRouteFailed));
    }

    /**
     * These helpers each make one direct call and add no checks. Null listeners are already
     * filtered out by forEachNonNull.
     */
    private static void notifyBufferingUpdate(final TTVideoEngine videoEngine, final int i, final VideoEngineCallback listener) {
        listener.onBufferingUpdate(videoEngine, i);
    }

    private static void notifyCompletion(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onCompletion(videoEngine);
    }

    private static void notifyPrepare(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onPrepare(videoEngine);
    }

    private static void notifyPrepared(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onPrepared(videoEngine);
    }

    private static void notifyReadyForDisplay(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onReadyForDisplay(videoEngine);
    }

    private static void notifyRenderStart(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onRenderStart(videoEngine);
    }

    private static void notifyError(final Error error, final VideoEngineCallback listener) {
        listener.onError(error);
    }

    private static void notifyAvBadInterlaced(final Map infoMap, final VideoEngineCallback listener) {

        // The listener callback has its onAVBadInterlaced method called, with the provided infoMap as parameter.
        listener.onAVBadInterlaced(infoMap);
    }

    private static void notifyAbrPredictBitrate(int targetBitrate, int direction, VideoEngineCallback listener) {
        listener.onABRPredictBitrate(targetBitrate, direction);
    }

    private static void notifyBufferEnd(final int reason, final VideoEngineCallback listener) {
        listener.onBufferEnd(reason);
    }

    private static void notifySarChanged(int through, int timeout, VideoEngineCallback listener) {
        listener.onSARChanged(through, timeout);
    }

    private static void notifyVideoSecondFrame(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onVideoSecondFrame(videoEngine);
    }

    private static void notifyVideoStatusException(final int status, final VideoEngineCallback listener) {
        listener.onVideoStatusException(status);
    }

    private static void notifyVideoStreamBitrateChanged(final Resolution resolution, final int bitrate, final VideoEngineCallback listener) {
        listener.onVideoStreamBitrateChanged(resolution, bitrate);
    }

    /**
     * The parameter names differ from the caller's, but the order is kept: the caller's through
     * arrives as i and its timeout as through.
     */
    private static void notifyVideoSizeChanged(final TTVideoEngine videoEngine, final int i, final int through, final VideoEngineCallback listener) {
        listener.onVideoSizeChanged(videoEngine, i, through);
    }

    /**
     * Calls the onLoadStateChanged method on a VideoEngineCallback listener, with the provided engine and loadState.
     *
     * @param engine The TTVideoEngine that the load state has changed for.
     * @param loadState The new load state for the provided engine.
     * @param listener The VideoEngineCallback listener to notify of the load state change.
     */
    private static void notifyLoadStateChanged(TTVideoEngine engine, int loadState, VideoEngineCallback listener) {
        listener.onLoadStateChanged(engine, loadState);
    }

    /**
     * Notifies a VideoEngineCallback listener that the playback state of a TTVideoEngine has changed.
     *
     * @param videoEngine The TTVideoEngine that the playback state has changed for.
     * @param playbackState The new playback state for the video engine.
     * @param listener The listener to be notified of the playback state change.
     */
    private static void notifyPlaybackStateChanged(final TTVideoEngine videoEngine, final int playbackState, final VideoEngineCallback listener) {
        listener.onPlaybackStateChanged(videoEngine, playbackState);
    }

    private static void notifyStreamChanged(TTVideoEngine tts, int b, VideoEngineCallback listener) {
        listener.onStreamChanged(tts, b);
    }

    /**
     * Calls the onRefreshSurface method on a VideoEngineCallback listener, with the provided video engine.
     *
     * @param videoEngine The video engine that the surface needs to be refreshed for.
     * @param listener The listener to notify when the surface needs to be refreshed.
     */
    private static void notifyRefreshSurface(TTVideoEngine videoEngine, VideoEngineCallback listener) {
        listener.onRefreshSurface(videoEngine);
    }

    /**
     * Notifies a VideoEngineCallback listener of a current playback time update.
     *
     * @param mediaInfo The video engine that the current playback time update has occurred for.
     * @param percentage The value passed on to the listener.
     * @param listener The listener to notify of the current playback time update.
     */
    private static void notifyCurrentPlaybackTimeUpdate(TTVideoEngine mediaInfo, int percentage, VideoEngineCallback listener) {
        listener.onCurrentPlaybackTimeUpdate(mediaInfo, percentage);
    }

    /**
     * This method calls the onFrameAboutToBeRendered method on a VideoEngineCallback listener, passing in the
     * provided arguments.
     *
     * @param mediaInfo The video engine that is about to render the frame
     * @param hookType The type value passed on to the listener
     * @param timestamp The first time value passed on to the listener
     * @param pts The second time value passed on to the listener
     * @param metadata Metadata for the frame about to be rendered
     * @param listener The VideoEngineCallback listener to notify
     */
    private static void notifyFrameAboutToBeRendered(TTVideoEngine mediaInfo, int hookType, long timestamp, long pts, Map<Integer, String> metadata, VideoEngineCallback listener) {
        listener.onFrameAboutToBeRendered(mediaInfo, hookType, timestamp, pts, metadata);
    }

    /**
     * This method calls the onInfoIdChanged method on the VideoEngineCallback listener, passing in the new infoId.
     *
     * @param infoId The new infoId.
     * @param callback The callback to be notified when the infoId changes.
     */
    private static void notifyInfoIdChanged(int infoId, VideoEngineCallback callback) {
        callback.onInfoIdChanged(infoId);
    }

    private static void notifyFrameDraw(int through, Map linkedHashMap, VideoEngineCallback mp4VideoView) {
        mp4VideoView.onFrameDraw(through, linkedHashMap);
    }

    private static void notifyFirstAvSyncFrame(final TTVideoEngine videoEngine, final VideoEngineCallback listener) {
        listener.onFirstAVSyncFrame(videoEngine);
    }

    private static void notifyBufferStart(final int through, final int timeout, final int streamType, final VideoEngineCallback listener) {
        listener.onBufferStart(through, timeout, streamType);
    }

    private static void notifyVideoUrlRouteFailed(Error error, final String url, final VideoEngineCallback listener) {
        listener.onVideoURLRouteFailed(error, url);
    }
}
