// Stand-in for the network library's init (TTNet on its native Cronet kernel); no registry serves it and no kernel is
// here: the calls go through OkHttp (com.bytedance.retrofit2.n). It keeps the app's depends and hands the monitor
// callbacks to the API monitor (frameworks.baselib.network.http.e_2).
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.e_2;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public final class TTNetInit {

    private static volatile d_2 ttNetDepend;
    private static volatile AbsCronetDependAdapter cronetDepend;
    private static volatile boolean initialized;

    private TTNetInit() {
    }

    /** The kernel's round-trip estimates in ms: transport (a) and HTTP (b); 0 where none is measured. */
    public static final class NetworkQuality {
        public int a;
        public int b;
    }

    /** No kernel measures the network here, so there is no estimate. */
    public static NetworkQuality getNetworkQuality() {
        return new NetworkQuality();
    }

    public static void setTTNetDepend(d_2 depend) {
        ttNetDepend = depend;
    }

    public static d_2 getTTNetDepend() {
        return ttNetDepend;
    }

    public static void setCronetDepend(AbsCronetDependAdapter depend) {
        cronetDepend = depend;
    }

    public static AbsCronetDependAdapter getCronetDepend() {
        return cronetDepend;
    }

    /** Starts the library once; the depend must be set first. */
    public static void tryInitTTNet(Context context, Application application, e_2.c_2<?> logCallback,
                                    e_2.k<?> eventCallback, Object monitorProcessHook, boolean isMainProcess) {
        if (ttNetDepend == null) {
            throw new IllegalStateException("setTTNetDepend before tryInitTTNet");
        }
        e_2.a(logCallback);
        e_2.a(eventCallback);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Starts the native kernel; there is none here, OkHttp needs no start. */
    public static void forceInitCronetKernel() {
        if (!initialized) {
            throw new IllegalStateException("tryInitTTNet first");
        }
    }
}
