// Stand-in for the video engine's info listener (com.ss.ttvideoengine.VideoEngineInfoListener;
// served by no registry).
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
