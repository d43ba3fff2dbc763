package com.bytedance.forest.model

import com.bytedance.forest.listener.ForestProgressListener

/**
 * What a caller asks of one load. Gecko access key, channel and bundle name the offline package;
 * when absent they come from the url's prefix.
 */
class RequestParams(val scene: Scene = Scene.OTHER) {
    val customParams: MutableMap<String, Any?> = mutableMapOf()
    var accessKey: String? = null
    var channel: String? = null
    var bundle: String? = null
    var onlyOnline = false
    var waitGeckoUpdate = false
    var needLocalFile = false
    var progressListener: ForestProgressListener? = null
    var headers: Map<String, String> = emptyMap()
    /** The forest session (one page's loads) the request belongs to. */
    var sessionId: String? = null
    var loadToMemory = true
    var allowIOOnMainThread = false
    var enableRequestReuse = false
}
