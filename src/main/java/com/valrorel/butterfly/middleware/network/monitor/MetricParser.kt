package com.valrorel.butterfly.middleware.network.monitor

import com.bytedance.frameworks.baselib.network.http.b.c_2

/**
 * Reads the status of a failed call for the API monitor.
 */
object MetricParser {
    /**
     * The HTTP status of an HTTP failure, the kernel's error code of a Cronet failure, or 1 for any
     * other failure. hostOut[0] gets the remote address where the exception carries one; none here
     * does, so it is left to the caller's fallback.
     */
    @JvmStatic
    fun parseStatus(t: Throwable?, hostOut: Array<String?>?): Int = when (t) {
        is c_2 -> t.a()
        is com.bytedance.frameworks.baselib.network.http.cronet.impl.b_2 -> t.c()
        else -> 1
    }
}
