// Stand-in for the network library's API monitor (reports each call's timings and outcome); no registry serves it. It logs them.
package com.bytedance.frameworks.baselib.network.http;

import android.util.Log;

public final class e_2 {

    private static final String TAG = "NetworkMonitor";

    private e_2() {
    }

    /** A call that succeeded. */
    public static void a(long requestTime, long connectTime, String url, String logId, Object info) {
        Log.d(TAG, "ok " + url + " request=" + requestTime + "ms connect=" + connectTime + "ms logid=" + logId);
    }

    /** A call that failed with t. */
    public static void a(long requestTime, long connectTime, String url, String logId, Object info, Throwable t) {
        Log.d(TAG, "error " + url + " request=" + requestTime + "ms connect=" + connectTime + "ms logid=" + logId, t);
    }
}
