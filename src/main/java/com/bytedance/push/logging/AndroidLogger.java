/*
 * Logger2 implementation that writes to Android logcat under the fixed tag PushSdk. Each message
 * is prefixed with the module name and " >>> ". Errors go through logError, which also forwards
 * them to ButterflyLogger.
 */
package com.bytedance.push.logging;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class AndroidLogger implements Logger2 {

    private final String tag = "PushSdk";

    private boolean enabled = false;

    /**
     * Static, so it can be called without an instance. It copies the message to ButterflyLogger
     * under the tag with "->hook" appended, then returns the value of Log.e.
     */
    public static int logError(String tag, String msg) {
        ButterflyLogger.INSTANCE.error(tag+"->hook", msg);
        return Log.e(tag, msg);
    }

    @Override
    public void debug(String module, String msg) {
        Log.d(tag, module + " >>> " + msg);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void error(String module, String msg) {
        // The module is prepended to msg, as at every other level.
        logError(tag, module + " >>> " + msg);
    }

    @Override
    public void info(String module, String msg) {
        Log.i(tag, module + " >>> " + msg);
    }

    @Override
    public void verbose(String module, String msg) {
        Log.v(tag, module + " >>> " + msg);
    }

    @Override
    public void warn(String module, String msg) {
        Log.w(tag, module + " >>> " + msg);
    }
}
