// Stand-in for the network library's traffic-control manager (server-sent host and route rules, applied by its
// interceptor); no registry serves it. No rules are fetched on this machine, so its interceptor passes every
// request on as it is.
package com.bytedance.ttnet.tnc;

import okhttp3.Interceptor;

public final class TNCManager {

    private static final Interceptor INTERCEPTOR = chain -> chain.proceed(chain.request());

    private TNCManager() {
    }

    /** The traffic-control interceptor. */
    public static Interceptor c() {
        return INTERCEPTOR;
    }
}
