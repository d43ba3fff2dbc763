package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** Fetches the start of videos ahead of play, and tells what of a video is cached. */
public interface IVideoPreloadManager {

    /** Where preloaded bytes are kept: the engine's media loader, or a plain video cache. */
    enum Type {
        MediaLoader,
        VideoCache
    }

    int STATUS_NONE = 0;
    int STATUS_LOADING = 1;
    int STATUS_CACHED = 2;

    /** The kit's preload manager. */
    static IVideoPreloadManager getInstance() {
        return SimKitEntry.getInstance().getPreloadManager();
    }

    /** Starts fetching the first sizeKb kilobytes of the model; false when it is not to be preloaded. */
    boolean preload(MediaModel2 model, int sizeKb);

    boolean canPreload(MediaModel2 model);

    boolean canPreload(MediaModel2 model, int position);

    boolean isCached(MediaModel2 model);

    int getPreloadStatus(MediaModel2 model);

    /** Percent of the requested bytes that are cached. */
    int getPreloadProgress(MediaModel2 model);

    void cancelPreload(MediaModel2 model);
}
