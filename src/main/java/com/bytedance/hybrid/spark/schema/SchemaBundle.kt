package com.bytedance.hybrid.spark.schema

import android.net.Uri
import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridParam

/**
 * A page's schema as its container reads it: a `webview` schema or an http(s) url is a web page,
 * a `lynxview` schema a Lynx page. The params are what the container adds for reporting.
 */
class SchemaBundle(private val url: String, hybridParam: HybridParam) : HybridContext {
    private val uri: Uri? = runCatching { Uri.parse(url) }.getOrNull()
    private val params = mutableMapOf<String, Any>()

    fun getUrl(): String? = url.ifEmpty { null }

    override fun getKitType(): HybridKitType = when {
        uri == null -> HybridKitType.UNKNOWN
        uri.scheme == "http" || uri.scheme == "https" || uri.host == "webview" -> HybridKitType.WEB
        uri.host == "lynxview" -> HybridKitType.LYNX
        else -> HybridKitType.UNKNOWN
    }

    override fun setParams(params: Map<String, Any>?) {
        params?.let { this.params.putAll(it) }
    }

    override fun getUri(): Uri? = uri
}
