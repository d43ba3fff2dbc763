// Stand-in for the video engine's log (com.ss.ttvideoengine.utils.TTVideoEngineLog; served by no
// registry): the engine's log lines go to the listener the host sets.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineLog {
    private static volatile TTVideoEngineLogListener listener;

    private TTVideoEngineLog() {
    }

    public static void setListener(TTVideoEngineLogListener logListener) {
        listener = logListener;
    }

    /** Hands a log line to the host's listener, if one is set. */
    public static void log(String message) {
        TTVideoEngineLogListener current = listener;
        if (current != null) {
            current.consoleLog(message);
        }
    }
}
