// Stand-in for the video engine's preload task of a video model (com.ss.ttvideoengine.PreloaderVideoModelItem;
// served by no registry): the first bytes of the model's stream at a resolution.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

public class PreloaderVideoModelItem {
    public final VideoModel mVideoModel;
    public final Resolution mResolution;
    public final long mPreloadSize;
    public final PreloaderFilePathListener mFilePathListener;
    public Map<Integer, String> mParams;
    private String groupId;

    public PreloaderVideoModelItem(VideoModel videoModel, Resolution resolution, long preloadSize, PreloaderFilePathListener listener) {
        mVideoModel = videoModel;
        mResolution = resolution;
        mPreloadSize = preloadSize;
        mFilePathListener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The url task of the model's video stream at the resolution (its file hash the key), or null. */
    PreloaderURLItem toUrlItem() {
        if (mVideoModel == null || mVideoModel.getVideoRef() == null) {
            return null;
        }
        for (VideoInfo info : mVideoModel.getVideoRef().getVideoInfoList()) {
            if (info.getResolution() == mResolution && info.mFileHash != null && info.mMainUrl != null) {
                String dir = mFilePathListener == null ? null : mFilePathListener.cacheFilePath(info.mFileHash, info);
                String[] urls = new String[1 + info.mBackupUrls.length];
                urls[0] = info.mMainUrl;
                System.arraycopy(info.mBackupUrls, 0, urls, 1, info.mBackupUrls.length);
                return new PreloaderURLItem(info.mFileHash, mVideoModel.getVideoRef().mVideoId, mPreloadSize, urls, dir);
            }
        }
        return null;
    }
}
