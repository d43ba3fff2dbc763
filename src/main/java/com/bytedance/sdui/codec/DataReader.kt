package com.bytedance.sdui.codec

import java.io.IOException

/**
 * Reads one message in the protocol buffers wire format (what [ProtoWriter] writes): a field's tag,
 * then its value as the tag's wire type says. readTag answers 0 at the end of the message.
 */
class DataReader(private val data: ByteArray) {
    private var position = 0
    private var wireType = 0

    @Throws(IOException::class)
    fun readTag(): Int {
        if (position >= data.size) return 0
        val tag = readVarint().toInt()
        wireType = tag and 7
        return tag
    }

    /** A varint field as an unsigned int. */
    @Throws(IOException::class)
    fun readValue(): Int = readVarint().toInt()

    /** A varint field as an int32. */
    @Throws(IOException::class)
    fun readInt(): Int = readVarint().toInt()

    /** The bytes of the current field: a length-delimited field's content, else its raw value. */
    @Throws(IOException::class)
    fun readField(): ChunkData {
        val start = position
        val length = when (wireType) {
            0 -> { readVarint(); return ChunkData(data.copyOfRange(start, position)) }
            1 -> 8
            2 -> readVarint().toInt()
            5 -> 4
            else -> throw IOException("unknown wire type $wireType")
        }
        if (length < 0 || position + length > data.size) throw IOException("truncated field")
        val bytes = data.copyOfRange(position, position + length)
        position += length
        return ChunkData(bytes)
    }

    @Throws(IOException::class)
    private fun readVarint(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            if (position >= data.size) throw IOException("truncated varint")
            val b = data[position++].toInt()
            result = result or ((b and 0x7f).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw IOException("malformed varint")
    }
}
