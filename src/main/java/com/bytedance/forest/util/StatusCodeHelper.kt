package com.bytedance.forest.util

object StatusCodeHelper {
    fun isSuccessStatusCode(code: Int): Boolean = code in 200..299

    /** A 200 whose cache-control does not forbid storing it. */
    fun isCacheableStatusCode(code: Int, headers: Map<String, String>): Boolean =
        code == 200 && headers["cache-control"]?.contains("no-store", ignoreCase = true) != true
}
