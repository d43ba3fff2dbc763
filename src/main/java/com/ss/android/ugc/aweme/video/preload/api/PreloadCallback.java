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
}
