/*
 * Holds one load's url and params, copying some params into mutable fields that preload can
 * change. It derives the gecko package model lazily, on first use.
 */
package com.bytedance.forest.model

import android.net.Uri
import com.bytedance.forest.Forest
import com.bytedance.forest.util.parseUriParams

class Request internal constructor(val url: String, val params: RequestParams, val forest: Forest) {
    var onlyOnline = params.onlyOnline
    var waitGeckoUpdate = params.waitGeckoUpdate
    val needLocalFile: Boolean get() = params.needLocalFile
    val progressListener get() = params.progressListener
    val scene: Scene get() = params.scene
    var isPreload = false
    var sessionId: String? = params.sessionId

    /** The offline package: the params' names, else the url or path after the first matching prefix (longest first). */
    val geckoModel: GeckoModel by lazy {
        val full = url.substringBefore('?')
        val path = runCatching { Uri.parse(url).path }.getOrNull().orEmpty()
        val rest = forest.config.prefixList.firstOrNull { it.isNotEmpty() && (full.startsWith(it) || path.startsWith(it)) }
            ?.let { if (full.startsWith(it)) full.removePrefix(it) else path.removePrefix(it) }.orEmpty().trimStart('/')
        GeckoModel(
            params.accessKey ?: forest.config.defaultConfig?.accessKey.orEmpty(),
            params.channel ?: rest.substringBefore('/', ""),
            params.bundle ?: rest.substringAfter('/', "")
        )
    }

    /**
     * Runs as part of construction, before geckoModel or any fetch reads this request.
     */
    init {
        parseUriParams(Uri.parse(url))
    }
}
