/*
 * Defines the abstract HTTP layer: subclasses build a FetchRequest from a fetch task or a WebView
 * request, execute it and return a FetchResponse. The response derives its success, retry and
 * cache flags from its status code and headers. It exposes the body through a provider that hands
 * out the stream only once.
 */
package com.bytedance.forest.model

import android.webkit.WebResourceRequest
import com.bytedance.forest.model.provider.ResourceBodyProvider
import com.bytedance.forest.util.ForestResponseCacheManager
import com.bytedance.forest.util.StatusCodeHelper
import java.io.InputStream

abstract class ResourceFetcher {
    abstract fun createResponse(httpRequest: FetchRequest): FetchResponse

    abstract fun createRequest(fetchTask: FetchTask, headers: Map<String, String>): FetchRequest

    abstract fun createWebRequest(webResourceRequest: WebResourceRequest, fetchTask: FetchTask): FetchRequest

    /**
     * url and the cache state are taken from the fetch task when the request is constructed.
     */
    abstract class FetchRequest(fetchTask: FetchTask, val headers: Map<String, String>?, private val webResourceRequest: WebResourceRequest?) {
        val url = fetchTask.url
        private val customParams = fetchTask.request.params.customParams
        val cacheHolder = ForestResponseCacheManager.getState(url)
        @Volatile
        private var cachedString: String? = null

        abstract fun execute()

        /**
         * Builds the URL followed by each header name and value, and keeps the result in
         * cachedString for later calls.
         */
        override fun toString(): String {
            cachedString?.let {
                return it
            }
            val builder = StringBuilder(url)
            headers?.toMap().orEmpty().forEach { (k, v) ->
                builder.append(k)
                builder.append(v)
            }
            return builder.toString().also {
                cachedString = it
            }
        }
    }

    abstract class FetchResponse(
        val statusCode: Int,
        val responseHttpHeader: Map<String, String>,
        var httpRequest: FetchRequest
    ) {
        abstract fun openStream(): InputStream?

        open fun isNotModified(knownHeaders: Map<String, String>?): Boolean {
            if (statusCode == 304) {
                return true
            }
            knownHeaders ?: return false
            knownHeaders["content-md5"]?.let { if (it == responseHttpHeader["content-md5"]) return true }
            knownHeaders["last-modified"]?.let { if (it == responseHttpHeader["last-modified"]) return true }
            knownHeaders["etag"]?.let { if (it == responseHttpHeader["etag"]) return true }
            return false
        }

        fun close() {
            kotlin.runCatching { httpRequest.execute() }
            kotlin.runCatching { openStream()?.close() }
        }

        open val isSuccess: Boolean
            get() = StatusCodeHelper.isSuccessStatusCode(statusCode)

        open val isRetryable: Boolean
            get() = RETRY_STATUS_CODES.contains(statusCode)

        val isCacheable: Boolean = StatusCodeHelper.isCacheableStatusCode(statusCode, responseHttpHeader)

        /**
         * Null when the header is absent or is not an integer.
         */
        val contentLength = responseHttpHeader["content-length"]?.toIntOrNull()

        /**
         * Hands out the stream only on the first openStream call; later calls return null, and
         * hasFile then reports false.
         */
        val bodyProvider: ResourceBodyProvider = object : ResourceBodyProvider() {
            @Volatile
            private var opened = false
            override fun openStream(): InputStream? {
                return if (!opened) {
                    opened = true
                    this@FetchResponse.openStream()
                } else {
                    null
                }
            }

            override fun hasFile(): Boolean {
                return !opened
            }

            override fun getLength() = contentLength
        }

        companion object Exceptions {
            private val RETRY_STATUS_CODES = listOf(408, 503, 504) // 请求超时(408), 服务不可用(503), 网关超时(504)

            class ResponseException(override val message: String?) : Exception()
        }
    }
}
