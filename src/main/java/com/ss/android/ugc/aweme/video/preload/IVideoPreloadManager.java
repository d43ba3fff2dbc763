package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** Fetches the start of videos ahead of play, and tells what of a video is cached. */
public interface IVideoPreloadManager {

    /** Where preloaded bytes are kept: the engine's media loader, or a plain video cache. */
    enum Type {
        MediaLoader("mdl_cache"),
        VideoCache("video_cache_dir");

        private final String cacheDirName;

        Type(String cacheDirName) {
            this.cacheDirName = cacheDirName;
        }

        /** The folder under the app's cache that the type's loader keeps its own files in. */
        public String getCacheDirName() {
            return cacheDirName;
        }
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

    /**
     * The local file a url was preloaded to, to play in its place, or null. Preloads go to the media
     * loader's cache, which the engine reads by cache key as it plays the url itself, so by default a
     * url has no file of its own.
     */
    default String getPreloadPath(String url) {
        return null;
    }

    /** Bytes of the key in the preload cache; -1 when this manager cannot tell. */
    default long getCacheSizeByKey(String key) {
        return -1;
    }

    /** The whole size of the file of that key, as far as the cache knows it; -1 when unknown. */
    default long getTotalSizeByKey(String key) {
        return -1;
    }

    /** Bytes cached of the track's file (a dash track's is its video file's). */
    default long getVideoCacheSize(com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack track, boolean isDash) {
        return getCacheSizeByKey(track.getUrlKey());
    }

    /** The whole size of the track's file: its size where the model gives one, else what the cache knows. */
    default long getVideoTotalSize(com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack track, boolean isDash) {
        return track.getSize() > 0 ? track.getSize() : getTotalSizeByKey(track.getUrlKey());
    }

    /** The cdn requests made to preload the model, or null when they are not recorded. */
    default java.util.List<com.ss.android.ugc.playerkit.model.CdnRequestInfo> getCdnRequestInfos(MediaModel2 model) {
        return null;
    }

    /** The blocks downloaded to preload the model, or null when they are not recorded. */
    default java.util.List<com.ss.android.ugc.playerkit.model.DownloadInfo2> getDownloadInfos(MediaModel2 model) {
        return null;
    }

    /** How much the preloads of the model cached and downloaded, or null when they are not recorded. */
    default PreloadProgress getPreloadProgressInfo(MediaModel2 model) {
        return null;
    }

    /** How long the preloader took to start, in ms; -1 when this manager cannot tell. */
    default long getStartupTime() {
        return -1;
    }
}
