// Stand-in for the video engine's log listener (com.ss.ttvideoengine.utils.TTVideoEngineLogListener;
// served by no registry): takes the engine's log lines.
package com.ss.ttvideoengine.utils;

public interface TTVideoEngineLogListener {
    void consoleLog(String message);
}
