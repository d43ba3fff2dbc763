package com.bytedance.sdui.codec

/**
 * A chunk of encoded bytes carried as is inside a message, such as a glyph image or a response
 * payload.
 */
class ChunkData(val bytes: ByteArray) {
    val size: Int
        get() = bytes.size

    fun toReader(): DataReader = DataReader(bytes)
}
