/*
 * Holds loaded resource bytes in a growable cache, backed by an in-memory array or a file, and
 * tracks a write pointer `ptr` against the allocated capacity `size`. Subclasses supply the raw
 * storage operations. The companion factory picks a backing and grows it, doubling unless exact
 * sizing is on, and may replace an array cache with a file cache or the reverse. Callers must
 * therefore always keep the `CacheMeta` a factory call returns. Writes must begin exactly at
 * `ptr`, and `flush` persists the data to a file at most once, under the instance lock.
 */
package com.bytedance.forest.model.cache

import com.bytedance.forest.ForestLogger
import com.bytedance.forest.config.Config
import com.bytedance.forest.model.provider.CacheType
import com.bytedance.forest.model.provider.DataProvider
import com.bytedance.forest.model.provider.ForestBuffer
import com.bytedance.forest.model.segment.ByteSegment
import java.io.File
import java.io.IOException
import java.io.InputStream

internal abstract class CacheMeta(private val dataProvider: DataProvider) {
    protected open val tag: String = "META"

    /**
     * Next position to write; the factory's write and fill paths reject any start position that
     * differs from it.
     */
    @Volatile
    var ptr = 0
        protected set

    /**
     * Capacity currently allocated, compared with requested end positions in `checkCapacity` and
     * `grow`.
     */
    var size = 0
        protected set

    protected abstract fun writeByte(pos: Int, byte: Byte)

    protected abstract fun allocate(length: Int)

    protected abstract fun writeBytes(pos: Int, bytes: ByteArray, offset: Int, length: Int)

    protected abstract fun readBytes(pos: Int): ByteArray?

    abstract fun readSegment(
        pos: Int,
        byteArray: ByteArray,
        offset: Int,
        length: Int,
        res: Pair<ByteSegment, Int>?
    ): Pair<ByteSegment, Int>?

    abstract fun toByteArray(): ByteArray?

    /**
     * Reads [inputStream] into this cache at [pos]; a negative result ends the loading loop.
     */
    @Throws(IOException::class)
    abstract fun readFrom(pos: Int, inputStream: InputStream): Int

    @Throws(IOException::class)
    protected abstract fun writeToFile(file: File): Boolean

    abstract fun isWritable(): Boolean

    abstract fun release()

    /**
     * Example: with capacity 100, a write of 20 bytes at pos 90 ends at 110, which exceeds 100, so
     * the exception is logged and thrown.
     */
    protected fun checkCapacity(pos: Int, size: Int) {
        if (pos + size > this.size) {
            IndexOutOfBoundsException("exceeds capacity").also {
                ForestLogger.log(tag, throwable = it)
                throw it
            }
        }
    }

    protected fun checkPtr(pos: Int) {
        if (pos != ptr) {
            throw IllegalArgumentException("startPos not match")
        }
    }

    @Volatile
    protected var flushed = false
        private set

    /**
     * Returns true if data was already flushed or the target file exists.
     */
    fun flush(file: File): Boolean {
        // This check outside the lock keeps the common path lock-free.
        if (flushed || runCatching { file.isFile }.getOrNull() == true) {
            return true
        }
        if (!isWritable()) {
            return false
        }
        return synchronized(this) {
            // The check is repeated under the lock, so concurrent callers write the file only
            // once.
            if (flushed || runCatching { file.isFile }.getOrNull() == true) {
                true
            } else {
                if (!isWritable()) {
                    // Non-local return out of `flush` from inside the inline `synchronized` block.
                    return false
                }
                // A throwing `writeToFile` is logged and leaves `flushed` false, so a later call
                // can retry.
                flushed = try {
                    writeToFile(file)
                } catch (throwable: Throwable) {
                    ForestLogger.error(tag, "flush to file failed", throwable)
                    false
                }
                flushed
            }
        }
    }

    fun getDataProvider(): DataProvider {
        return dataProvider
    }

    override fun toString(): String {
        return "$tag, size: $size, ptr: $ptr"
    }

    companion object Factory {
        /**
         * Copies the data of [meta] from [pos] into an in-memory [ArrayCacheMeta] when it can be read fully,
         * otherwise returns [meta] unchanged.
         */
        fun materialize(pos: Int, meta: CacheMeta): CacheMeta {
            // A null result means the data cannot be read fully, and the original cache is kept.
            // Otherwise the source is released before the array copy is built, and the copy
            // inherits its `ptr`.
            val readFull = meta.readBytes(pos)
            return if (readFull != null) {
                meta.release()
                val arrayCache = ArrayCacheMeta(readFull, meta.ptr, meta.getDataProvider())
                arrayCache
            } else {
                meta
            }
        }

        fun create(
            size: Int,
            cacheType: CacheType,
            dataProvider: DataProvider
        ): CacheMeta {
            // Tri-state setting: true forces an array, false forces a file, and null falls through
            // to the choice made by `cacheType`.
            val forceMemory = Config.forceMemory
            return if (forceMemory == true) {
                ArrayCacheMeta(size, dataProvider)
            } else if (forceMemory == false) {
                FileCacheMeta(cacheType, size, dataProvider)
            } else when (cacheType) {
                CacheType.FORCE_MEMORY -> {
                    ArrayCacheMeta(size, dataProvider)
                }

                CacheType.FORCE_WRITE_BACK -> {
                    FileCacheMeta(cacheType, size, dataProvider)
                }

                else -> {
                    // For other cache types, sizes below the array limit stay in memory.
                    if (size < Config.MAX_ARRAY_SIZE) {
                        ArrayCacheMeta(size, dataProvider)
                    } else {
                        FileCacheMeta(cacheType, size, dataProvider)
                    }
                }
            }
        }

        /**
         * Writes [length] bytes of [bytes] at [pos], growing [meta] as needed, and returns the cache holding them.
         */
        fun write(pos: Int, meta: CacheMeta, bytes: ByteArray, offset: Int, length: Int): CacheMeta {
            // Appends only at `ptr`. Growth is not forced here, so a large array cache may be
            // swapped for a file cache.
            meta.checkPtr(pos)
            val endPos = pos + length
            val newCache = grow(endPos, meta, force = false)
            newCache.writeBytes(pos, bytes, offset, length)
            return newCache
        }

        fun load(pos: Int, meta: CacheMeta, inputStream: InputStream, forestBuffer: ForestBuffer): CacheMeta {
            // A file cache is converted into an array cache sized to its `ptr` plus the bytes
            // still available.
            return if (meta is FileCacheMeta) {
                // direct load file meta to array
                val arrayCacheMeta = ArrayCacheMeta(
                    runCatching {
                        // A negative `available()` is clamped to 0; if the call throws, the size
                        // falls back to `ptr` alone.
                        meta.ptr + inputStream.available().coerceAtLeast(0)
                    }.getOrNull() ?: meta.ptr,
                    meta.getDataProvider()
                )
                var fileStream: InputStream? = null
                try {
                    // Earlier content is copied from the buffer's stream into the start of the
                    // array.
                    if (meta.ptr != 0) {
                        fileStream = forestBuffer.inputStream
                        fileStream?.let {
                            arrayCacheMeta.readFrom(0, it)
                        }
                    }

                    // The remaining input is appended from the old `ptr` only while the buffer is
                    // not consumed.
                    if (!forestBuffer.isConsumed()) {
                        fillFromStream(meta.ptr, arrayCacheMeta, inputStream)
                    }
                } finally {
                    // Runs even on failure, so the file stream is closed and the file cache
                    // released either way.
                    runCatching {
                        fileStream?.close()
                    }
                    meta.release()
                }
                arrayCacheMeta
            } else {
                fillFromStream(pos, meta, inputStream)
            }
        }

        private fun fillFromStream(pos: Int, cacheMeta: CacheMeta, inputStream: InputStream): CacheMeta {
            var startPos = pos
            cacheMeta.checkPtr(startPos)
            var meta = cacheMeta
            // `use` closes the input stream whatever path the loop takes.
            inputStream.use { stream ->
                if (Config.isStreamLoopEnabled) {
                    var length = 0
                    do {
                        startPos += length
                        val available = stream.available().coerceAtLeast(0)
                        // Zero available does not prove end of stream, so one byte is read to tell
                        // the two apart. A real byte is stored and growth switches to doubling for
                        // all later caches.
                        if (available == 0) {
                            val c = stream.read()
                            if (c == -1) {
                                break
                            }
                            ForestLogger.log(cacheMeta.tag, "force fallback", report = false)
                            // switch to doubling growth from now on
                            Config.isExactSize = false
                            val nextPos = startPos + 1
                            val alignMeta = grow(nextPos, meta, force = true)
                            meta = alignMeta
                            meta.writeByte(startPos, c.toByte())
                            startPos = nextPos
                        }
                        // Grows to cover what the stream reports, then lets the subclass read. A
                        // negative result ends the loop, and a non-negative one advances
                        // `startPos` on the next pass.
                        val newCacheMeta = grow(available + startPos, meta, force = true)
                        meta = newCacheMeta
                        val newLength = meta.readFrom(startPos, stream)
                        length = newLength
                    } while (newLength >= 0)
                } else {
                    val COPY_BUFFER_SIZE = 8192
                    val byteArray = ByteArray(COPY_BUFFER_SIZE)
                    var length = stream.read(byteArray)
                    while (length >= 0) {
                        // Example: a first read of 8192 bytes with 1000 more available sets
                        // `startPos` to 8192, grows the cache to 9192, and writes the chunk at 0.
                        startPos += length
                        val endPos = startPos + stream.available().coerceAtLeast(0)
                        val newCacheMeta = grow(endPos, meta, force = true)
                        meta = newCacheMeta
                        meta.writeBytes(startPos - length, byteArray, 0, length)
                        length = stream.read(byteArray)
                    }
                }
            }
            return meta
        }

        /**
         * Returns [cacheMeta] if it already holds [expectSize] bytes; otherwise grows it to at least [expectSize].
         * Without [force] an array cache that would exceed the array limit is moved to a file cache.
         */
        private fun grow(expectSize: Int, cacheMeta: CacheMeta, force: Boolean): CacheMeta {
            // Example: with size 100 and doubling on, an expected 150 grows to 200, while an
            // expected 300 exceeds the doubled size and is used as is.
            if (cacheMeta.size >= expectSize) {
                return cacheMeta
            }
            var newSize = expectSize
            if (!Config.isExactSize) {
                // 2 times growth
                val doubleSize = cacheMeta.size shl 1
                if (doubleSize - newSize >= 0) {
                    newSize = doubleSize
                }
            }
            if (cacheMeta is ArrayCacheMeta) {
                // Forced or memory-only growth reallocates the array in place, whatever its size.
                if (Config.forceMemory == true || force) {
                    cacheMeta.allocate(newSize)
                    return cacheMeta
                }
                // Past the array limit, the contents are copied into an AUTO file cache and the
                // array is released.
                val newCacheMeta = if (newSize > Config.MAX_ARRAY_SIZE) {
                    FileCacheMeta(CacheType.AUTO, cacheMeta, cacheMeta.ptr, cacheMeta.getDataProvider()).also {
                        cacheMeta.release()
                    }
                } else {
                    cacheMeta
                }
                newCacheMeta.allocate(newSize)
                return newCacheMeta
            }
            // File-backed caches always grow in place.
            cacheMeta.allocate(newSize)
            return cacheMeta
        }
    }
}
