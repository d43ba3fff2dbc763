// Stand-in for the network library's API monitor (reports each call's timings and outcome); no registry serves it.
// It logs them and hands them to the event callback that the network library's init (TTNetInit) was given.
package com.bytedance.frameworks.baselib.network.http;

import android.util.Log;

import java.util.Map;

public final class e_2 {

    private static final String TAG = "NetworkMonitor";

    private static volatile c_2<?> logCallback;
    private static volatile k<?> eventCallback;

    private e_2() {
    }

    /** Sets the callback asked for common parameters and told of request logs. */
    public static void a(c_2<?> callback) {
        logCallback = callback;
    }

    /** The callback set with a(c_2), or null. */
    public static c_2<?> a() {
        return logCallback;
    }

    /** Puts the common parameters into params, through the callback set with a(c_2); none when none is set. */
    public static void a(Map<String, String> params, boolean isTnc) {
        c_2<?> callback = logCallback;
        if (callback != null) {
            callback.a(params, isTnc);
        }
    }

    /** Sets the callback told of each call's outcome. */
    public static void a(k<?> callback) {
        eventCallback = callback;
    }

    /** A call that succeeded. */
    @SuppressWarnings("unchecked")
    public static void a(long requestTime, long connectTime, String url, String logId, Object info) {
        Log.d(TAG, "ok " + url + " request=" + requestTime + "ms connect=" + connectTime + "ms logid=" + logId);
        k<Object> callback = (k<Object>) eventCallback;
        if (callback != null && info instanceof com.bytedance.ttnet.c.b_2) {
            com.bytedance.ttnet.c.b_2 i = (com.bytedance.ttnet.c.b_2) info;
            callback.a(i.g, i.h, url, "", info);
        }
    }

    /** A call that failed with t. */
    @SuppressWarnings("unchecked")
    public static void a(long requestTime, long connectTime, String url, String logId, Object info, Throwable t) {
        Log.d(TAG, "error " + url + " request=" + requestTime + "ms connect=" + connectTime + "ms logid=" + logId, t);
        k<Object> callback = (k<Object>) eventCallback;
        if (callback != null && info instanceof com.bytedance.ttnet.c.b_2) {
            com.bytedance.ttnet.c.b_2 i = (com.bytedance.ttnet.c.b_2) info;
            callback.a(i.g, i.h, url, "", info, t);
        }
    }

    /** Asked for the common parameters of requests and told of request logs. */
    public interface c_2<T> {
        Map<String, String> a(int type);

        /** The url with the common parameters. */
        String a(String url, boolean isTncPrefetch);

        void a();

        void a(String url, long time, T info);

        void a(String url, Throwable t, long time, T info);

        /** Puts the common headers into headers. */
        void a(Map<String, String> headers, boolean isTnc);

        String a(String url, boolean isTncPrefetch, Object... extra);
    }

    /** Told of each call's outcome, with its start and end times. */
    public interface k<T> {
        void a(long start, long end, String url, String serviceType, T info);

        void a(long start, long end, String url, String serviceType, T info, Throwable t);
    }
}
