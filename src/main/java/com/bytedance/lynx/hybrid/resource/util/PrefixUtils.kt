package com.bytedance.lynx.hybrid.resource.util

object PrefixUtils {
    /** Trimmed, and ending in one slash, so that a prefix matches whole path segments only. */
    fun normalize(prefix: String): String = prefix.trim().trimEnd('/') + "/"
}
