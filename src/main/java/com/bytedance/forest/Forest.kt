package com.bytedance.forest

import android.app.Application
import com.bytedance.forest.model.FetchTask
import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.HostConfig
import com.bytedance.forest.model.Request
import com.bytedance.forest.model.RequestOperation
import com.bytedance.forest.model.RequestParams
import com.bytedance.forest.model.ResourceFetcher
import com.bytedance.forest.pollyfill.DefaultForestNetAPI

/**
 * The resource loader: a url is served from the memory cache, the gecko offline packages, the
 * app's builtin assets or the CDN, in that order (see [FetchTask]).
 */
class Forest(val application: Application, val config: HostConfig) {
    /** Fetches from the CDN; the app's HTTP client unless the host sets another. */
    var fetcher: ResourceFetcher = DefaultForestNetAPI()

    /** The urls loaded in each open session, dropped from the memory cache when it closes. */
    private val sessions = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()

    fun createSyncRequest(url: String, params: RequestParams): RequestOperation {
        remember(params.sessionId, url)
        return RequestOperation(Request(url, params, this))
    }

    private fun remember(sessionId: String?, url: String) {
        sessionId?.let { sessions.getOrPut(it) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(url) }
    }

    fun closeSession(sessionId: String) {
        sessions.remove(sessionId)?.toList()?.forEach { com.bytedance.forest.util.ForestResponseCacheManager.remove(it) }
    }

    fun fetchResourceAsync(url: String, params: RequestParams, callback: (ForestResponse) -> Unit): RequestOperation =
        createSyncRequest(url, params).also { it.executeAsync(callback) }

    /**
     * Loads [url] ahead of use, into the memory cache; [sessionId] names the page it is for.
     */
    fun preload(url: String, params: RequestParams, async: Boolean, sessionId: String?) {
        val operation = createSyncRequest(url, params)
        operation.request.isPreload = true
        operation.request.sessionId = sessionId
        remember(sessionId, url)
        if (async) operation.executeAsync { } else operation.execute()
    }
}
