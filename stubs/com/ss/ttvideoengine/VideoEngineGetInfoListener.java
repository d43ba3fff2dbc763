// Stand-in for the video engine's info hook (com.ss.ttvideoengine.VideoEngineGetInfoListener; the native engine is
// served by no registry): the host's extra entries for the engine's reports, by report key.
package com.ss.ttvideoengine;

import java.util.Map;

public interface VideoEngineGetInfoListener {
    Map<String, Object> getInfoMap(int key);
}
