// Stand-in for the video engine's video-info listener (com.ss.ttvideoengine.VideoInfoListener;
// served by no registry): told of a video model fetched for a vid; true when it was handled.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
