package com.ss.android.ugc.aweme.video.preload.api;

import com.ss.android.ugc.aweme.playereventreporter.VideoInfo;
import com.ss.android.ugc.playerkit.model.CdnRequestInfo;

public interface PreloadCallback {

    void onVideoInfo(String key, VideoInfo pair);

    /**
     * Optional; the default ignores resolution info.
     */
    default void onResolution(String key, CdnRequestInfo info) {
    }

    void onError(String key, String errorCode);

    /** The ip a video's request went to. */
    default void onIp(String sourceId, String ip) {
    }

    /** A request the loader made for the key. */
    default void onRequestInfo(String key, CdnRequestInfo info) {
    }

    /** A task event of the media loader (its code, and the event as JSON). */
    default void onMdlEvent(int what, String json) {
    }

    /** Bytes cached of the key of its whole size, as a preload loads it. */
    default void onTaskProgress(String key, long mediaSize, long cacheSize) {
    }

    /** A finished download: bytes, milliseconds and the loader's info of it. */
    default void onSpeedInfo(long size, long time, String info) {
    }

    /** An event of the engine's preload strategy for a video. */
    default void onStrategyEvent(String sourceId, int key, int value, String info) {
    }
}
