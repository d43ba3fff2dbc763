/*
 * Keeps a body in a temporary file opened for random access, with ptr counting the leading bytes
 * written and size the file's reserved length. Each read and write seeks first, and the methods
 * that seek are synchronized so that one call's seek and its transfer are not split by another
 * thread. release closes the file and deletes it, after which reads return null and isWritable
 * turns false.
 */
package com.bytedance.forest.model.cache

import com.bytedance.forest.config.Config
import com.bytedance.forest.model.provider.CacheType
import com.bytedance.forest.model.provider.DataProvider
import com.bytedance.forest.model.segment.ByteSegment
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile

/** A body's store in a temporary file: its first [ptr] bytes are written. */
internal class FileCacheMeta(val cacheType: CacheType, size: Int, dataProvider: DataProvider) : CacheMeta(dataProvider) {
    override val tag: String = "FileMeta"

    /**
     * Created with each instance and deleted only by release.
     */
    private val tempFile: File = File.createTempFile("forest_", ".cache")
    private val store = RandomAccessFile(tempFile, "rw")

    @Volatile
    private var released = false

    init {
        allocate(size)
    }

    /** A store that starts with the first [ptr] bytes of [from]. */
    constructor(cacheType: CacheType, from: CacheMeta, ptr: Int, dataProvider: DataProvider) : this(cacheType, ptr, dataProvider) {
        // Copies at most ptr bytes, fewer when the source holds less; when the source yields no
        // array nothing is copied, though ptr bytes were still reserved.
        from.toByteArray()?.let { writeBytes(0, it, 0, minOf(ptr, it.size)) }
    }

    @Synchronized
    override fun writeByte(pos: Int, byte: Byte) {
        checkCapacity(pos, 1)
        store.seek(pos.toLong())
        store.write(byte.toInt())
        ptr = pos + 1
    }

    @Synchronized
    override fun allocate(length: Int) {
        if (length > size) {
            store.setLength(length.toLong())
            size = length
        }
    }

    @Synchronized
    override fun writeBytes(pos: Int, bytes: ByteArray, offset: Int, length: Int) {
        checkCapacity(pos, length)
        store.seek(pos.toLong())
        store.write(bytes, offset, length)
        ptr = pos + length
    }

    /** The whole body, when it fits in memory. */
    @Synchronized
    override fun readBytes(pos: Int): ByteArray? {
        // Returns null once the written part exceeds Config.MAX_ARRAY_SIZE, so such a body can
        // only be read in segments or copied to a file; pos only gates the call, and the copy
        // always starts at 0.
        if (released || pos > ptr || ptr > Config.MAX_ARRAY_SIZE) return null
        val bytes = ByteArray(ptr)
        store.seek(0)
        store.readFully(bytes)
        return bytes
    }

    @Synchronized
    override fun readSegment(pos: Int, byteArray: ByteArray, offset: Int, length: Int, res: Pair<ByteSegment, Int>?): Pair<ByteSegment, Int>? {
        val count = minOf(length, ptr - pos)
        if (released || count <= 0) return null
        store.seek(pos.toLong())
        store.readFully(byteArray, offset, count)
        return Pair(ByteSegment(byteArray, offset, count), count)
    }

    override fun toByteArray(): ByteArray? = readBytes(0)

    @Synchronized
    override fun readFrom(pos: Int, inputStream: InputStream): Int {
        checkPtr(pos)
        // A single read of at most size - pos bytes, written through writeBytes, which also
        // advances ptr.
        val buffer = ByteArray(size - pos)
        val count = inputStream.read(buffer)
        if (count > 0) writeBytes(pos, buffer, 0, count)
        return count
    }

    @Synchronized
    override fun writeToFile(file: File): Boolean {
        if (released) return false
        store.seek(0)
        file.outputStream().use { out ->
            val buffer = ByteArray(8192)
            // Copies ptr bytes in 8192-byte chunks: with ptr 20000 that is 8192, 8192, then 3616,
            // stopping early if the file ends first.
            var left = ptr
            while (left > 0) {
                val count = store.read(buffer, 0, minOf(buffer.size, left))
                if (count < 0) break
                out.write(buffer, 0, count)
                left -= count
            }
        }
        return true
    }

    override fun isWritable(): Boolean = !released

    @Synchronized
    override fun release() {
        if (released) return
        released = true
        runCatching { store.close() }
        tempFile.delete()
    }
}
