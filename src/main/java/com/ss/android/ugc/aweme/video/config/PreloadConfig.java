package com.ss.android.ugc.aweme.video.config;

import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.List;

/** What the preloader tells of a video: the player type, the speeds it was fetched at, and how far it is cached. */
public interface PreloadConfig {
    int getPlayerType();

    /** The network speed (KB/s) of the video's play, -1 when unknown. */
    int getSessionSpeed(MediaModel2 urlModel);

    /** The speed of the video's preload, -1 when unknown. */
    int getPreloadSpeed(MediaModel2 urlModel, int cancelPreload);

    int getPreloadStatus(MediaModel2 urlModel);

    int getPreloadProgress(MediaModel2 urlModel);

    boolean isPreloaded(MediaModel2 urlModel);

    List<CdnRequestInfo> getCdnRequestInfos(MediaModel2 urlModel);
}
