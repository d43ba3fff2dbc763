// Stand-in for the video engine's info record (com.ss.ttvideoengine.VideoEngineInfos; served by
// no registry): what happened (key) and to which source.
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private final String usingMDLPlayTaskKey;

    public VideoEngineInfos(String key, String usingMDLPlayTaskKey) {
        this.key = key;
        this.usingMDLPlayTaskKey = usingMDLPlayTaskKey;
    }

    public String getKey() {
        return key;
    }

    public String getUsingMDLPlayTaskKey() {
        return usingMDLPlayTaskKey;
    }
}
