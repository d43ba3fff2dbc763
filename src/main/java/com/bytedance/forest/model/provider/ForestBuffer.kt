/*
 * Wraps another provider and reads its whole body into memory the first time bytes or a stream are
 * asked for, then serves every later request from that array. Listeners hear the outcome of that
 * single read.
 */
package com.bytedance.forest.model.provider

import com.bytedance.forest.listener.ForestBufferListener
import com.bytedance.forest.model.ForestResponse
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the origin's body once, on first use, and serves it again as often as asked.
 */
class ForestBuffer(private val origin: DataProvider, private val response: ForestResponse) : DataProvider() {
    private val listeners = CopyOnWriteArrayList<ForestBufferListener>()

    @Volatile
    private var bytes: ByteArray? = null

    /**
     * Sticky: after one failed read, load never tries the origin again.
     */
    @Volatile
    private var failed = false

    fun addListener(listener: ForestBufferListener) {
        listeners.add(listener)
    }

    fun getOriginProvider(): DataProvider = origin

    /** The origin has been read to its end, or failed. */
    fun isConsumed(): Boolean = bytes != null || failed

    val inputStream: InputStream?
        get() = getBytes()?.let { ByteArrayInputStream(it) }

    override fun hasFile(): Boolean = !failed && (bytes != null || origin.hasFile())

    override fun getBytes(): ByteArray? = bytes ?: load()

    override fun getFile(): File? = origin.getFile()

    override fun openStream(): InputStream? = inputStream

    override fun getLength(): Int? = bytes?.size ?: origin.getLength()

    @Synchronized
    private fun load(): ByteArray? {
        // Checked again under the lock, so a caller that waited here reuses the first read instead
        // of reading the origin a second time.
        bytes?.let { return it }
        if (failed) return null
        try {
            // Takes the origin's array when it has one, and otherwise reads its stream to the end.
            val read = origin.getBytes() ?: origin.openStream()?.use { it.readBytes() }
                ?: throw IllegalStateException("no body to read for ${response.request.url}")
            bytes = read
            listeners.forEach { it.onComplete(this) }
            return read
        } catch (t: Throwable) {
            failed = true
            listeners.forEach { it.onError(t, this) }
            return null
        } finally {
            // Runs after onComplete or onError, on success and failure alike.
            listeners.forEach { it.onFinish(this) }
        }
    }
}
