// Stand-in for the video engine's strategy center listener (com.ss.ttvideoengine.strategrycenter;
// served by no registry): events of the engine's preload strategy, by media id.
package com.ss.ttvideoengine.strategrycenter;

public interface IStrategyEventListener {
    void onEvent(String sourceId, int key, int value, String info);
}
