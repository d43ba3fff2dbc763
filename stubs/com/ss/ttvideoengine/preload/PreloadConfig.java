// Stand-in for the video engine's preload strategy config (com.ss.ttvideoengine.preload.PreloadConfig;
// served by no registry): the scene the host's preloads belong to.
package com.ss.ttvideoengine.preload;

public class PreloadConfig {
    private static final PreloadConfig SHARED = new PreloadConfig();
    private volatile String sceneId;

    public static PreloadConfig share() {
        return SHARED;
    }

    public void moveToScene(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }
}
