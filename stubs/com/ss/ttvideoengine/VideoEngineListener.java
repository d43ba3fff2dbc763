// Stand-in for the video engine's listener (com.ss.ttvideoengine.VideoEngineListener; the native
// engine is served by no registry): the callback set handed in through TTVideoEngine.setListener.
package com.ss.ttvideoengine;

public interface VideoEngineListener extends VideoEngineCallback {
}
