// Stand-in for the token SDK's monitor (sign-in service, not rebuilt): reports nothing, it only
// logs that the token manager started.
package com.ss.android.token;

import com.ss.android.agilelogger.ALog;

public final class TTTokenMonitor {
    private TTTokenMonitor() {
    }

    public static void onInit() {
        ALog.i("TTTokenMonitor", "token manager initialised");
    }
}
