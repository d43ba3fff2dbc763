package com.bytedance.hybrid.a

import android.net.Uri

/**
 * A Spark schema as the launcher reads it: url() is the page's url (a web page's `url`, a Lynx
 * page's `surl`, or the schema itself when it is an http(s) url), fallbackUrl() its `fallback_url`.
 */
class SparkSchemaModel private constructor(private val uri: Uri?) {

    fun url(): String? = when {
        uri == null -> null
        uri.scheme == "http" || uri.scheme == "https" -> uri.toString()
        !uri.isHierarchical -> null
        else -> uri.getQueryParameter("url") ?: uri.getQueryParameter("surl")
    }

    fun fallbackUrl(): String? = uri?.takeIf { it.isHierarchical }?.getQueryParameter("fallback_url")

    companion object {
        @JvmStatic
        fun parse(schema: String): SparkSchemaModel = SparkSchemaModel(runCatching { Uri.parse(schema) }.getOrNull())
    }
}
