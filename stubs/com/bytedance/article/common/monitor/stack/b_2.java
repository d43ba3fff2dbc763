// Stand-in for the exception monitor (reports a caught exception with a message); no registry serves it. No monitor
// service runs here, so the report goes to the app log.
package com.bytedance.article.common.monitor.stack;

import android.util.Log;

public final class b_2 {

    private b_2() {
    }

    public static void a(Throwable t, String message) {
        Log.w("ExceptionMonitor", message, t);
    }
}
