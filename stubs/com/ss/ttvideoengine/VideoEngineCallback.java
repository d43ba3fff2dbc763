// Stand-in for the video engine's callback (com.ss.ttvideoengine.VideoEngineCallback; the native
// engine is served by no registry): each event a player can be told of, all optional.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

import android.view.Surface;

import com.ss.texturerender.VideoSurface;

import java.util.Map;

public interface VideoEngineCallback {
    /** The local time a callback gives for an encrypted stream, or null. */
    default String getEncryptedLocalTime() {
        return null;
    }

    default void onPrepare(TTVideoEngine engine) {
    }

    default void onPrepared(TTVideoEngine engine) {
    }

    default void onRenderStart(TTVideoEngine engine) {
    }

    default void onReadyForDisplay(TTVideoEngine engine) {
    }

    default void onFirstAVSyncFrame(TTVideoEngine engine) {
    }

    default void onVideoSecondFrame(TTVideoEngine engine) {
    }

    default void onRefreshSurface(TTVideoEngine engine) {
    }

    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    default void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    default void onBufferStart(int reason, int afterFirstFrame, int action) {
    }

    default void onBufferEnd(int code) {
    }

    default void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {
    }

    default void onCompletion(TTVideoEngine engine) {
    }

    default void onError(Error error) {
    }

    default void onVideoURLRouteFailed(Error error, String url) {
    }

    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    default void onVideoStatusException(int status) {
    }

    default void onStreamChanged(TTVideoEngine engine, int type) {
    }

    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
    }

    default void onABRPredictBitrate(int mediaType, int bitrate) {
    }

    default void onSARChanged(int num, int den) {
    }

    default void onInfoIdChanged(int infoId) {
    }

    default void onAVBadInterlaced(Map info) {
    }

    default void onFrameDraw(int frameCount, Map map) {
    }

    /** A new surface for the engine; a result above 0 means the callback set it. */
    default int onSetSurface(TTVideoEngine engine, VideoSurface videoSurface, Surface surface) {
        return 0;
    }

    default void onFrameAboutToBeRendered(TTVideoEngine engine, int type, long pts, long wallClockTime, Map<Integer, String> frameData) {
    }
}
