/*
 * Holds the current DataProvider and reads through it, swapping in a ForestBuffer when asked.
 * createResult builds a StreamResult by trying bytes, then a stream, then the file. ensureBuffer
 * wraps the provider in a ForestBuffer under a lock and attaches a listener that relays finish and
 * error events to the response's listeners and schedules the write-file callback. The volatile
 * provider field lets the other methods see the swap, since they all delegate to it.
 */
package com.bytedance.forest.model.provider

import com.bytedance.forest.ForestLogger
import com.bytedance.forest.listener.ForestBufferListener
import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.result.StreamResult
import com.bytedance.forest.util.ThreadUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.ref.WeakReference

class DataProviderHolder(dataProvider: DataProvider) {

    fun createResult(response: ForestResponse): StreamResult? {
        val curDataProvider = provider
        // Any exception from getBytes, openStream or opening the file is caught, leaving consumer
        // null. openStream is tried only when there are no bytes, and the file only when
        // openStream gives null.
        val consumer = kotlin.runCatching {
            val bytes = curDataProvider.getBytes()
            (if (bytes != null) ByteArrayInputStream(bytes) else curDataProvider.openStream())
                ?: curDataProvider.getFile()?.let { FileInputStream(it) }
        }.getOrNull()
        return if (consumer != null) {
            StreamResult(response, consumer)
        } else {
            null
        }
    }

    /**
     * Volatile because ensureBuffer reads it outside the lock and replaces it inside the lock.
     */
    @Volatile
    private var provider: DataProvider = dataProvider

    fun getBytes(): ByteArray? {
        return provider.getBytes()
    }

    fun hasFile(): Boolean {
        return provider.hasFile()
    }

    fun getFile(): File? {
        return provider.getFile()
    }

    /**
     * Non-null only after ensureBuffer has installed a buffer.
     */
    fun getBuffer(): ForestBuffer? {
        return provider as? ForestBuffer?
    }

    /**
     * Returns true if a ForestBuffer backed by a file is already in place or one is created now.
     * Returns false if the underlying provider has no file or buffer creation throws. The first
     * check runs without the lock, and it is repeated inside the lock so that two threads cannot
     * both build a buffer.
     */
    fun ensureBuffer(response: ForestResponse): Boolean {
        val curProvider = provider
        val unwrapped = if (curProvider is ForestBuffer) {
            if (curProvider.hasFile()) return true
            curProvider.getOriginProvider()
        } else {
            curProvider
        }
        if (!unwrapped.hasFile()) return false
        // 上锁，防止多线程重复创建ForestBuffer
        return synchronized(this) {
            (provider as? ForestBuffer)?.let {
                if (it.hasFile()) return true
                // A buffer that lacks a file is dropped, and a new one is built around its origin
                // provider.
                provider = it.getOriginProvider()
            }
            if (!hasFile()) return false
            val buffer = try {
                val listener = object : ForestBufferListener {
                    override fun onComplete(forestBuffer: ForestBuffer) {
                        super.onComplete(forestBuffer)
                        // The write callback runs only for successful responses whose request does
                        // not need a local file and that have no file path yet.
                        if (!response.request.needLocalFile && response.filePath == null) {
                            if (response.isSucceed) {
                                response.writeFileCallback?.let {
                                    val curBufferProvider = response.dataProviderHolder
                                    // Identity check: the callback runs only if this buffer is
                                    // still the one held by the response's holder.
                                    if (curBufferProvider?.getBuffer() !== forestBuffer) {
                                        ForestLogger.error("ForestBuffer", "should write file but no provider found")
                                    } else {
                                        // 弱引用持有，避免异步任务延长holder的生命周期
                                        val providerRef = WeakReference(curBufferProvider)
                                        // The callback runs off the calling thread; if the holder
                                        // has been collected by then, it is skipped.
                                        ThreadUtils.executeAsync {
                                            val provider1 = providerRef.get()
                                            provider1?.let { provider1 -> it(provider1) }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onFinish(forestBuffer: ForestBuffer) {
                        super.onFinish(forestBuffer)
                        // Each listener call is wrapped separately so one throwing listener does
                        // not stop the rest.
                        kotlin.runCatching {
                            response.innerListener?.onFinish()
                        }
                        kotlin.runCatching {
                            response.outerListener?.onFinish()
                        }
                        kotlin.runCatching {
                            response.request.progressListener?.onFinish()
                        }
                    }

                    override fun onError(throwable: Throwable, forestBuffer: ForestBuffer) {
                        super.onError(throwable, forestBuffer)
                        kotlin.runCatching {
                            response.innerListener?.onError(throwable)
                        }
                        kotlin.runCatching {
                            response.outerListener?.onError(throwable)
                        }
                        kotlin.runCatching {
                            response.request.progressListener?.onError(throwable)
                        }
                    }
                }
                // The buffer wraps the unwrapped provider and replaces it before the lock is
                // released.
                ForestBuffer(provider, response).also {
                    it.addListener(listener)
                    provider = it
                }
            } catch (t: Throwable) {
                ForestLogger.error(
                    "ForestBuffer", "init ForestBuffer failed",
                    throwable = t, upload = false, extra = this
                )
                // On failure the provider stays unwrapped.
                return false
            }
            // Start events fire only after the buffer has been installed.
            kotlin.runCatching {
                response.innerListener?.onStart()
            }
            kotlin.runCatching {
                response.outerListener?.onStart()
            }
            kotlin.runCatching {
                response.request.progressListener?.onStart()
            }
            return true
        }
    }

    fun getLength(): Int? {
        // Falls back to reading bytes only when the provider reports no length.
        return provider.getLength() ?: getBytes()?.size
    }

    override fun toString(): String {
        return "dataProvider: $provider"
    }
}
