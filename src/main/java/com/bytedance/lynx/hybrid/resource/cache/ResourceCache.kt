/*
 * Keeps one shared in-memory store of resource bytes, together with each key's resource metadata
 * and a file observer on its path. watchResource records the metadata and watches the file, and a
 * delete event on that path evicts the key. cacheBytesAsync stores bytes on a background executor.
 * When the LRU drops an entry without replacing it, the key's metadata and observer go with it.
 * initMemoryCache must run first with a positive size, or byte storage and lookups do nothing.
 */
package com.bytedance.lynx.hybrid.resource.cache

import tasks.TaskRunner
import android.os.FileObserver
import android.util.LruCache
import com.bytedance.lynx.hybrid.resource.ResourceInfo
import com.bytedance.lynx.hybrid.resource.model.CommandHandler
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * The private constructor means the only instance is the one SingletonHolder creates, reached
 * through instance.
 */
class ResourceCache private constructor() {

    companion object {
        val instance: ResourceCache
            get() = SingletonHolder.sharedCache
    }

    object SingletonHolder {
        val sharedCache = ResourceCache()
    }


    /**
     * Stays null until initMemoryCache receives a positive size. Because sizeOf counts bytes,
     * maxSize is a byte budget: with 1024, two 500-byte entries fit, and adding a third evicts the
     * least recently used one.
     */
    private var memoryCache: LruCache<String, ByteArray>? = null
    /**
     * Only watchResource writes to this map, so keys stored by cacheBytesAsync alone have no
     * metadata here.
     */
    private val resMap = ConcurrentHashMap<String, CommandHandler>()
    private val fileObservers = ConcurrentHashMap<String, FileObserver>()

    /**
     * Assigns the fields of base onto target and returns target. Loader name, channel and bundle
     * are copied only when base is itself a ResourceInfo.
     */
    fun copyFrom(target: ResourceInfo, base: CommandHandler): ResourceInfo {
        return target.apply {
            setFilePath(base.getFilePath())
            setType(base.getType())
            setFrom(base.getFrom())
            setCacheState(base.getCacheState())
            setVersion(base.getVersion())
            setFetcher(base.getFetcher())
            setFetchers(base.getFetchers())
            setConfig(base.getConfig())
            if (base is ResourceInfo) {
                setLoaderName(base.getLoaderName())
                setChannel(base.getChannel())
                setBundle(base.getBundle())
            }
            setErrorInfo(base.getErrorInfo())
            setExtra(base.getExtra())
            setStatus(base.getStatus())
            setPerformance(base.getPerformance())
            setMetrics(base.getMetrics())
        }
    }

    // Sets up the memory cache with a max size
    fun initMemoryCache(maxSize: Int) {
        // Once the cache exists, later calls are ignored. A size of zero or less leaves it null.
        if (memoryCache == null && maxSize > 0) {
            memoryCache = object : LruCache<String, ByteArray>(maxSize) {
                override fun sizeOf(key: String, value: ByteArray?): Int {
                    // A null value counts as zero bytes.
                    return (value?.size ?: 0)
                }
                override fun entryRemoved(
                    evicted: Boolean,
                    key: String,
                    oldValue: ByteArray,
                    newValue: ByteArray?
                ) {
                    super.entryRemoved(evicted, key, oldValue, newValue)
                    // Entry dropped without a replacement: drop its resource info and stop watching its file.
                    if (newValue == null) {
                        resMap.remove(key)
                        fileObservers[key]?.stopWatching()
                        fileObservers.remove(key)
                    }
                }
            }
        }
    }

    fun watchResource(cacheKey: String, resInfo: CommandHandler) {
        if (cacheKey.isEmpty()) return
        val path = resInfo.getFilePath()
        // With an empty key or no file path, nothing is recorded or watched.
        if (path == null || path.isEmpty()) return
        try {
            // Watch the resource path for deletion
            val fileObserver = object : FileObserver(
                resInfo.getFilePath(),
                FileObserver.DELETE or FileObserver.DELETE_SELF) {
                override fun onEvent(event: Int, path: String?) {
                    // A file in the path or the watched path itself was deleted
                    if (event == DELETE || event == DELETE_SELF) {
                        evict(cacheKey)
                    }
                }
            }
            resMap[cacheKey] = resInfo
            // Stops any earlier observer for this key before replacing it, so the old path no
            // longer triggers evictions.
            fileObservers[cacheKey]?.stopWatching()
            fileObservers[cacheKey] = fileObserver.apply {
                fileObserver.startWatching()
            }
        } catch (e: Throwable) {
            // Failures while creating or starting the observer are printed, not thrown.
            e.printStackTrace()
        }
    }

    fun cacheBytesAsync(cacheKey: String, bytes: List<Byte>) {
        if (cacheKey.isEmpty() || bytes.isEmpty()) return

        // The copy and put run on TaskRunner.executor, so getBytes may still return null right
        // after this call returns.
        TaskRunner.submit(Callable {
            try {
                if (bytes.isNotEmpty()) {
                    // Putting under an existing key replaces the value. entryRemoved then sees a
                    // non-null newValue, so the metadata and observer are kept.
                    memoryCache?.put(cacheKey, bytes.toByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, TaskRunner.executor)

    }

    fun getBytes(cacheKey: String?): ByteArray? {
        if (cacheKey.isNullOrEmpty()) return null
        return memoryCache?.get(cacheKey)
    }

    fun evict(cacheKey: String) {
        if (cacheKey.isEmpty()) return
        resMap.remove(cacheKey)
        // Removal calls entryRemoved with a null newValue, which clears the same map entries
        // again.
        memoryCache?.remove(cacheKey)
        fileObservers[cacheKey]?.stopWatching()
        fileObservers .remove(cacheKey)
    }

    fun getResInfo(cacheKey: String): CommandHandler? {
        val resInfo = resMap[cacheKey]
        if (resInfo != null) {
            // Each call builds a new ResourceInfo from the stored entry's source and fields.
            val targetResInfo = copyFrom(ResourceInfo(resInfo.getSource()), resInfo).apply {
                setCacheKey(cacheKey)
            }
            // A stream is attached only while the bytes are still cached. This get also marks the
            // entry as recently used.
            memoryCache?.get(cacheKey)?.let {
                targetResInfo.setInputStream(ByteArrayInputStream(it))
            }
            return targetResInfo
        }
        return null
    }
}
