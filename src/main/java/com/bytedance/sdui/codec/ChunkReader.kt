package com.bytedance.sdui.codec

import java.io.IOException
import java.io.InputStream

/** Reads one chunk from a stream: its length as a varint, then that many bytes of a message. */
object ChunkReader {
    @JvmStatic
    @Throws(IOException::class)
    fun readChunk(input: InputStream): DataReader {
        var length = 0
        var shift = 0
        while (true) {
            val b = input.read()
            if (b < 0) throw IOException("truncated chunk length")
            length = length or ((b and 0x7f) shl shift)
            if (b and 0x80 == 0) break
            shift += 7
            if (shift > 28) throw IOException("malformed chunk length")
        }
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(bytes, read, length - read)
            if (n < 0) throw IOException("truncated chunk")
            read += n
        }
        return DataReader(bytes)
    }
}
