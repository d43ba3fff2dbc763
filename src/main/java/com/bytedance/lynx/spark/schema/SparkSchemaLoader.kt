/*
 * Each expSchema variant calls load with a fixed theme name, or with none in expSchema's case.
 * load picks the engine from the scheme and host, then copies the uri's query into the caller's
 * map, which is changed in place. It next adds the bundle's string extras and stores a copy under
 * the session id. Finally it builds a SparkPageSchemaParam from that map and the uri.
 */
package com.bytedance.lynx.spark.schema

import android.net.Uri
import android.os.Bundle
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.spark.schema.model.ShadowRoundRectDrawable
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads a Spark schema (`sslocal://webview?url=...`, `sslocal://lynxview?surl=...`) into its page
 * params: the engine by host, the page url, the query and the bundle's string extras as params,
 * which the page's schema parser (ShadowRoundRectDrawable.applySchemaParams) reads.
 * The params are kept by session id, so the page's final url can carry them.
 */
object SparkSchemaLoader {
    /**
     * Nothing in this object removes an entry once stored.
     */
    private val paramsBySession = ConcurrentHashMap<String, Map<String, String>>()

    fun expSchema(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String): SparkSchemaParam =
        load(url, queryParams, bundle, sessionId, null)

    fun expSchemaDark(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String): SparkSchemaParam =
        load(url, queryParams, bundle, sessionId, "dark")

    fun expSchemaLight(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String): SparkSchemaParam =
        load(url, queryParams, bundle, sessionId, "light")

    fun expSchemaPurple(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String): SparkSchemaParam =
        load(url, queryParams, bundle, sessionId, "purple")

    /**
     * This variant also sets transparent on the result after load returns.
     */
    fun expSchemaTransparent(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String): SparkSchemaParam =
        load(url, queryParams, bundle, sessionId, "transparent").apply { transparent = true }

    /**
     * An unknown session gives an empty map.
     */
    fun getParamsById(sessionId: String): Map<String, String> = paramsBySession[sessionId] ?: emptyMap()

    private fun load(url: String, queryParams: MutableMap<String, String>, bundle: Bundle?, sessionId: String, theme: String?): SparkSchemaParam {
        val uri = Uri.parse(url)
        val engine = when {
            uri.scheme == "http" || uri.scheme == "https" || uri.host == "webview" || uri.host == "webview_popup" -> HybridKitType.WEB
            uri.host == "lynxview" || uri.host == "lynxview_popup" -> HybridKitType.LYNX
            else -> HybridKitType.UNKNOWN
        }
        if (uri.isHierarchical) {
            // The uri's query overwrites any value the caller already put under the same name.
            uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { queryParams[name] = it } }
        }
        // Bundle extras only fill keys that are still absent, and only String values count; values
        // of any other type are skipped.
        bundle?.keySet()?.forEach { key -> (bundle.get(key) as? String)?.let { queryParams.putIfAbsent(key, it) } }
        // A copy is stored, so later changes to queryParams don't reach the stored map.
        paramsBySession[sessionId] = HashMap(queryParams)
        return SparkPageSchemaParam(engine).apply {
            ShadowRoundRectDrawable.applySchemaParams(this, queryParams, uri)
            this.sessionId = sessionId
            this.url = when (engine) {
                HybridKitType.WEB -> if (uri.scheme == "http" || uri.scheme == "https") url else queryParams["url"]
                else -> queryParams["surl"] ?: queryParams["url"]
            }
            schemaHost = uri.host
            // A variant's fixed theme wins over the schema's theme parameter, which only expSchema
            // reads.
            themeMode = theme ?: queryParams["theme"]
        }
    }
}
