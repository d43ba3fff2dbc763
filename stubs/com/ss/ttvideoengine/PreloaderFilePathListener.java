// Stand-in for the video engine's preload folder callback (com.ss.ttvideoengine.PreloaderFilePathListener;
// served by no registry): the folder a stream of a video model is preloaded into.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;

public interface PreloaderFilePathListener {
    String cacheFilePath(String key, VideoInfo videoInfo);
}
