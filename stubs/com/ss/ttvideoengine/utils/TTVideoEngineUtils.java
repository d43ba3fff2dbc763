// Stand-in for the video engine's utilities (com.ss.ttvideoengine.utils.TTVideoEngineUtils; served
// by no registry): the host's sensitive scene, which the engine keeps out of its logs.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineUtils {
    private static volatile int sensitiveScene;

    private TTVideoEngineUtils() {
    }

    public static void setSensitiveScene(int scene) {
        sensitiveScene = scene;
    }

    public static int getSensitiveScene() {
        return sensitiveScene;
    }
}
