package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.model.PlayRecord;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;

import java.util.List;
import java.util.Map;

/** A preloader of the kit: fetches the start of videos into its cache, and tells what of them it holds. */
public interface IPreloader {

    /** How a preload goes: its priority (1 high, 2 highest) and whether its size follows the bitrate or cache. */
    class PreloadParams {
        public int priority;
        public boolean dynamicPreload;

        public boolean useDynamicPreload() {
            return dynamicPreload;
        }
    }

    /** Sets the preloader up once; true only for the call that completed it. */
    boolean checkInit();

    /** Starts fetching preloadSize bytes of the model (-1 or 0: the configured size) into the type's folder. */
    boolean preload(MediaModel2 model, int preloadSize, PreloadType type, PreloadParams params);

    boolean isCached(MediaModel2 model);

    boolean isCachedAtLeast(MediaModel2 model, int size);

    boolean isFullyCached(MediaModel2 model);

    int getMediaCacheSize(MediaModel2 model);

    long getCacheSize(String key);

    long getMediaSize(String key);

    long getTrackCacheSize(MediaTrack track, boolean useFileHash);

    long getTrackMediaSize(MediaTrack track, boolean useFileHash);

    long getDashMediaSize(MediaModel2 model);

    void setDnsBackupIpMap(Map<String, String> dns);

    void initAppInfo();

    void moveToScene(String sceneId);

    String getName();

    PreloadProgress getPreloadProgress(MediaModel2 model);

    List<CdnRequestInfo> getRequestInfoList(MediaModel2 model);

    List<PlayRecord> getPlayRecordList(MediaModel2 model);
}
