// Stand-in for the media data loader's log switch (com.ss.mediakit.medialoader.AVMDLLog; served by
// no registry): whether and from which level the loader writes its log.
package com.ss.mediakit.medialoader;

import android.util.Log;

public final class AVMDLLog {
    private static volatile boolean on;
    private static volatile int level = Log.ERROR;

    private AVMDLLog() {
    }

    public static void turnOn(int on, int level) {
        AVMDLLog.on = on == 1;
        AVMDLLog.level = level;
    }

    public static void log(int priority, String message) {
        if (on && priority >= level) {
            Log.println(priority, "AVMDL", message);
        }
    }
}
