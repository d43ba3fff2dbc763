/*
 * Resolves one Request into its ForestResponse by trying sources in turn. Each source is a private
 * method that either fills the response through serve and returns true, or records a reason with
 * addError and returns false. run stops at the first true, so the response carries the first
 * source that served plus the errors of the sources tried before it. The memory cache is shared
 * with fromCdn, which revalidates against it and stores new cacheable bodies in it.
 */
package com.bytedance.forest.model

import com.bytedance.forest.ForestLogger
import com.bytedance.forest.model.provider.BytesDataProvider
import com.bytedance.forest.model.provider.DataProvider
import com.bytedance.forest.model.provider.DataProviderHolder
import com.bytedance.forest.model.provider.FileDataProvider
import com.bytedance.forest.util.ForestResponseCacheManager
import java.io.File

/**
 * Loads one request: the memory cache, the gecko offline package, the builtin assets, then the
 * CDN. A request that is only online skips the local sources; a CDN answer that matches the
 * cached copy (304, or the same etag, md5 or last-modified) serves that copy.
 */
class FetchTask(val request: Request) {
    val url: String get() = request.url
    private val forest get() = request.forest
    /**
     * Created once per task, and every source writes into this same object, so reasons from
     * earlier sources stay on it.
     */
    val response = ForestResponse(request)

    fun run(): ForestResponse {
        // The || chain short-circuits, so later sources run only when earlier ones fail. fromCdn's
        // result is not checked; a CDN failure simply leaves isSucceed false.
        if (!request.onlyOnline && (fromMemory() || fromGecko() || fromBuiltin())) return response
        fromCdn()
        return response
    }

    /**
     * Always returns true, so callers can return its result directly. filePath is passed only by
     * the gecko source; the other sources set it to null.
     */
    private fun serve(from: ResourceFrom, provider: DataProvider, filePath: String? = null): Boolean {
        response.from = from
        response.filePath = filePath
        response.dataProviderHolder = DataProviderHolder(provider)
        response.isSucceed = true
        return true
    }

    private fun fromMemory(): Boolean {
        if (!forest.config.isMemoryCache) return false
        val state = ForestResponseCacheManager.getState(url) ?: return false.also {
            response.addError(ResourceFrom.MEMORY, "not cached")
        }
        response.isCache = true
        response.headers = state.headers
        return serve(ResourceFrom.MEMORY, BytesDataProvider(state.bytes))
    }

    private fun fromGecko(): Boolean {
        val model = request.geckoModel
        if (!model.isValid) return false.also { response.addError(ResourceFrom.GECKO, "no channel or bundle") }
        val access = forest.config.findConfig(model.accessKey)
            ?: return false.also { response.addError(ResourceFrom.GECKO, "no config for ${model.accessKey}") }
        // Example: a relative offlineDir "offline" with accessKey k and path a/b.js resolves to
        // filesDir/offline/k/a/b.js.
        val root = if (access.isRelativePath) File(forest.application.filesDir, access.offlineDir) else File(access.offlineDir)
        val file = File(File(root, model.accessKey), model.path)
        if (!file.isFile) return false.also { response.addError(ResourceFrom.GECKO, "no file ${file.path}") }
        return serve(ResourceFrom.GECKO, FileDataProvider(file), file.absolutePath)
    }

    /** The app ships packages in its assets, under the gecko offline dir of their access key. */
    private fun fromBuiltin(): Boolean {
        val model = request.geckoModel
        if (!model.isValid) return false.also { response.addError(ResourceFrom.BUILTIN, "no channel or bundle") }
        // With no config or an empty dir, the asset path is the bare model path. Otherwise a
        // trailing slash is trimmed, so dir "pkg/" and path "x.js" give "pkg/x.js".
        val dir = forest.config.findConfig(model.accessKey)?.offlineDir ?: ""
        val path = if (dir.isEmpty()) model.path else "${dir.trimEnd('/')}/${model.path}"
        // Any failure opening or reading the asset becomes null and is recorded as a miss.
        val bytes = runCatching { forest.application.assets.open(path).use { it.readBytes() } }.getOrNull()
            ?: return false.also { response.addError(ResourceFrom.BUILTIN, "no asset $path") }
        return serve(ResourceFrom.BUILTIN, BytesDataProvider(bytes))
    }

    private fun fromCdn(): Boolean {
        // Read before the fetch; when present, its headers let isNotModified decide whether the
        // stored bytes still stand.
        val cached = ForestResponseCacheManager.getState(url)
        val fetcher = forest.fetcher
        val netResponse = try {
            fetcher.createResponse(fetcher.createRequest(this, request.params.headers))
        } catch (t: Throwable) {
            ForestLogger.error(msg = "cdn fetch of $url failed", throwable = t)
            response.addError(ResourceFrom.CDN, t.message ?: t.javaClass.simpleName)
            return false
        }
        // The status is recorded for every answer, including failures and not-modified ones.
        response.statusCode = netResponse.statusCode
        // The not-modified check comes before the success check, so such an answer serves the
        // cached bytes whatever isSuccess says.
        if (cached != null && netResponse.isNotModified(cached.headers)) {
            netResponse.close()
            response.isCache = true
            response.headers = cached.headers
            return serve(ResourceFrom.CDN, BytesDataProvider(cached.bytes))
        }
        if (!netResponse.isSuccess) {
            netResponse.close()
            response.addError(ResourceFrom.CDN, "status ${netResponse.statusCode}")
            return false
        }
        response.headers = netResponse.responseHttpHeader
        // A null stream and a read error both end as "no body".
        val bytes = runCatching { netResponse.bodyProvider.openStream()?.use { it.readBytes() } }.getOrNull()
            ?: return false.also { response.addError(ResourceFrom.CDN, "no body") }
        // Only cacheable answers are stored, keyed by url and kept with their headers for later
        // revalidation.
        if (netResponse.isCacheable && forest.config.isMemoryCache) {
            ForestResponseCacheManager.putState(url, ForestResponseCacheManager.CacheState(bytes, netResponse.responseHttpHeader))
        }
        return serve(ResourceFrom.CDN, BytesDataProvider(bytes))
    }
}
