// Stand-in for the video engine's log (com.ss.ttvideoengine.utils.TTVideoEngineLog; served by no
// registry): the engine's log lines go to the listener the host sets.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineLog {
    private static volatile TTVideoEngineLogListener listener;
    private static volatile boolean on = true;

    private TTVideoEngineLog() {
    }

    public static void setListener(TTVideoEngineLogListener logListener) {
        listener = logListener;
    }

    /** Turns the log on (1) or off; the stand-in writes every level. */
    public static void turnOn(int on, int level) {
        TTVideoEngineLog.on = on == 1;
    }

    /** Hands a log line to the host's listener, if one is set and the log is on. */
    public static void log(String message) {
        TTVideoEngineLogListener current = listener;
        if (current != null && on) {
            current.consoleLog(message);
        }
    }
}
