/*
 * Both session-recording methods have empty bodies, so calling them has no effect.
 */
package com.ss.android.common.applog;

import android.content.Context;

public class SessionRecorder {
    public static void recordSessionStart(Context ctx, long ts) {
    }

    public static void recordSessionStartWithTag(Context ctx, long ts, String tag) {
    }
}
