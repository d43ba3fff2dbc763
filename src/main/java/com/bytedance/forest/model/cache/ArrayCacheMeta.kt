/*
 * Keeps a body in a byte array that grows on demand, with ptr marking how many leading bytes hold
 * data. Writes go through checkCapacity and move ptr to the end of what was written, and reads
 * copy out at most ptr bytes. After release the array is emptied, every read returns null and
 * isWritable reports false.
 */
package com.bytedance.forest.model.cache

import com.bytedance.forest.model.provider.DataProvider
import com.bytedance.forest.model.segment.ByteSegment
import java.io.File
import java.io.InputStream

/** A body's store in memory: its first [ptr] bytes are written. */
internal class ArrayCacheMeta(private var array: ByteArray, ptr: Int, dataProvider: DataProvider) : CacheMeta(dataProvider) {
    override val tag: String = "ArrayMeta"

    @Volatile
    private var released = false

    init {
        this.ptr = ptr
        this.size = array.size
    }

    constructor(size: Int, dataProvider: DataProvider) : this(ByteArray(size), 0, dataProvider)

    override fun writeByte(pos: Int, byte: Byte) {
        checkCapacity(pos, 1)
        array[pos] = byte
        ptr = pos + 1
    }

    /**
     * Only grows: asking for 10 when size is 4 copies the array into 10 bytes with zero padding
     * and leaves ptr as it was, and a smaller length changes nothing.
     */
    override fun allocate(length: Int) {
        if (length > size) {
            array = array.copyOf(length)
            size = length
        }
    }

    override fun writeBytes(pos: Int, bytes: ByteArray, offset: Int, length: Int) {
        checkCapacity(pos, length)
        System.arraycopy(bytes, offset, array, pos, length)
        ptr = pos + length
    }

    override fun readBytes(pos: Int): ByteArray? = if (released || pos > ptr) null else array.copyOf(ptr)

    override fun readSegment(pos: Int, byteArray: ByteArray, offset: Int, length: Int, res: Pair<ByteSegment, Int>?): Pair<ByteSegment, Int>? {
        // The bytes left past pos number ptr - pos, so with ptr 10, pos 6 and length 8 only 4 are
        // copied, and a pos at or past ptr yields null.
        val count = minOf(length, ptr - pos)
        if (released || count <= 0) return null
        System.arraycopy(array, pos, byteArray, offset, count)
        return Pair(ByteSegment(byteArray, offset, count), count)
    }

    override fun toByteArray(): ByteArray? = if (released) null else array.copyOf(ptr)

    override fun readFrom(pos: Int, inputStream: InputStream): Int {
        checkPtr(pos)
        // One read into the free tail, of up to size - pos bytes; ptr moves only when something
        // was read, so an end-of-stream -1 leaves it alone.
        val count = inputStream.read(array, pos, size - pos)
        if (count > 0) ptr = pos + count
        return count
    }

    override fun writeToFile(file: File): Boolean {
        val bytes = toByteArray() ?: return false
        file.writeBytes(bytes)
        return true
    }

    override fun isWritable(): Boolean = !released

    override fun release() {
        released = true
        array = ByteArray(0)
    }
}
