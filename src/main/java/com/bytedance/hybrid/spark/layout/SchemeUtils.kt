package com.bytedance.hybrid.spark.layout

import android.net.Uri

/**
 * A page may be named by its session id or by a Spark schema that carries it in `session_id`.
 */
object SchemeUtils {
    fun isSpark(value: String?): Boolean = extractSessionId(value) != null

    fun extractSessionId(value: String?): String? {
        if (value.isNullOrEmpty() || !value.contains("://")) return null
        return runCatching { Uri.parse(value).getQueryParameter("session_id") }.getOrNull()?.ifEmpty { null }
    }
}
