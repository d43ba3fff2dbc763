/*
 * Abstract base for log printers: each level method passes its Android priority constant to
 * printLog, which writes through Log.println.
 */
package com.bytedance.sdui.render.tasm.base;

import android.util.Log;

public abstract class LogPrinter {
    private void printLog(int level, String tag, String msg) {
        // A null tag or message drops the entry silently instead of passing null to the Android
        // log.
        if (tag == null || msg == null) {
            return;
        }
        Log.println(level, tag, msg);
    }

    public void verbose(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg);
    }

    public void debug(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    public void info(String tag, String msg) {
        printLog(Log.INFO, tag, msg);
    }

    public void warn(String tag, String msg) {
        printLog(Log.WARN, tag, msg);
    }

    public void error(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }
}
