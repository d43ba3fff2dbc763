/*
 * Encodes each field straight onto the caller's stream as it is written, with no buffering or
 * field ordering of its own. Use is create, then one write call per field, then finish. The
 * nullable overloads let a caller pass optional values through unchanged. DataReader reads the
 * result back field by field.
 */
package com.bytedance.sdui.codec

import java.io.IOException
import java.io.OutputStream

/**
 * Writes one message in the protocol buffers wire format: each field is its tag and wire type as a
 * varint, then the value (varint, 32- or 64-bit little endian, or length-delimited bytes). A null
 * value writes no field.
 */
class ProtoWriter private constructor(private val out: OutputStream) {

    @Throws(IOException::class)
    fun write(tag: Int, value: Int) = writeInt(tag, value)

    @Throws(IOException::class)
    fun write(tag: Int, value: Int?) {
        // A null Int leaves no bytes, so a reader sees the field as absent rather than as zero.
        if (value != null) writeInt(tag, value)
    }

    @Throws(IOException::class)
    fun write(tag: Int, value: Long) = writeLong(tag, value)

    @Throws(IOException::class)
    fun write(tag: Int, value: Long?) {
        if (value != null) writeLong(tag, value)
    }

    @Throws(IOException::class)
    fun write(tag: Int, value: Float) = writeFloat(tag, value)

    @Throws(IOException::class)
    fun write(tag: Int, value: Float?) {
        if (value != null) writeFloat(tag, value)
    }

    @Throws(IOException::class)
    fun write(tag: Int, value: Boolean) = writeBoolean(tag, value)

    @Throws(IOException::class)
    fun write(tag: Int, value: String?) {
        if (value != null) writeString(tag, value)
    }

    @Throws(IOException::class)
    fun write(tag: Int, value: ByteArray?) {
        if (value != null) writeBytes(tag, value)
    }

    @Throws(IOException::class)
    fun write(tag: Int, value: ChunkData?) {
        if (value != null) writeBytes(tag, value.bytes)
    }

    /** A varint (int32: a negative value takes ten bytes). */
    @Throws(IOException::class)
    fun writeInt(tag: Int, value: Int) {
        writeTag(tag, WIRE_VARINT)
        // toLong sign-extends, so -1 becomes 64 one-bits and writeVarint emits ten bytes; 300
        // encodes as the two bytes 0xAC 0x02.
        writeVarint(value.toLong())
    }

    @Throws(IOException::class)
    fun writeNullableInt(tag: Int, value: Int?) = write(tag, value)

    @Throws(IOException::class)
    fun writeNullable(tag: Int, value: Int?) = write(tag, value)

    /** A varint of the value's 32 bits taken as unsigned. */
    @Throws(IOException::class)
    fun writeUnsigned(tag: Int, value: Int) {
        writeTag(tag, WIRE_VARINT)
        // The mask keeps only the low 32 bits, so -1 encodes as 0xFFFFFFFF in five bytes instead
        // of ten.
        writeVarint(value.toLong() and 0xFFFFFFFFL)
    }

    /** A zigzag varint (sint32): small negative values stay short. */
    @Throws(IOException::class)
    fun writeSInt(tag: Int, value: Int) {
        writeTag(tag, WIRE_VARINT)
        // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3; for -1, (-2) xor (-1) is 1, and the mask stops
        // large results from being sign-extended.
        writeVarint(((value shl 1) xor (value shr 31)).toLong() and 0xFFFFFFFFL)
    }

    @Throws(IOException::class)
    fun writeLong(tag: Int, value: Long) {
        writeTag(tag, WIRE_VARINT)
        writeVarint(value)
    }

    @Throws(IOException::class)
    fun writeFixedLong(tag: Int, value: Long) {
        writeTag(tag, WIRE_FIXED64)
        // Eight bytes, least significant first, each masked to 0..255.
        for (i in 0 until 8) out.write((value ushr (8 * i)).toInt() and 0xFF)
    }

    @Throws(IOException::class)
    fun writeFloat(tag: Int, value: Float) {
        writeTag(tag, WIRE_FIXED32)
        val bits = java.lang.Float.floatToIntBits(value)
        // The float's IEEE 754 bit pattern, low byte first, so 1.0f (0x3F800000) writes 00 00 80
        // 3F.
        for (i in 0 until 4) out.write((bits ushr (8 * i)) and 0xFF)
    }

    @Throws(IOException::class)
    fun writeBoolean(tag: Int, value: Boolean) {
        writeTag(tag, WIRE_VARINT)
        // One byte is a complete varint for 0 or 1, so writeVarint is not needed.
        out.write(if (value) 1 else 0)
    }

    @Throws(IOException::class)
    fun writeString(tag: Int, value: String) = writeBytes(tag, value.toByteArray(Charsets.UTF_8))

    @Throws(IOException::class)
    fun writeBytes(tag: Int, value: ByteArray) {
        writeTag(tag, WIRE_LENGTH_DELIMITED)
        // The length prefix counts bytes, not characters, so a string's UTF-8 size is what lets
        // the reader find the field's end.
        writeVarint(value.size.toLong())
        out.write(value)
    }

    /** A nested message already encoded, as a length-delimited field. */
    @Throws(IOException::class)
    fun writeMessage(tag: Int, value: ChunkData) = writeBytes(tag, value.bytes)

    @Throws(IOException::class)
    fun flush() {
        out.flush()
    }

    /** Ends the message: everything written reaches the stream. */
    @Throws(IOException::class)
    fun finish() = flush()

    /**
     * The field number sits above the three wire-type bits; field 1 with WIRE_LENGTH_DELIMITED
     * gives 0x0A, which TagUtils.getFieldNumber undoes with ushr 3.
     */
    private fun writeTag(tag: Int, wireType: Int) = writeVarint(((tag shl 3) or wireType).toLong())

    private fun writeVarint(value: Long) {
        var v = value
        // Loops while any bit above the low seven remains and emits seven bits per pass with the
        // continuation bit 0x80 set; ushr shifts in zeros, so a negative value ends after ten
        // bytes.
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        // The last byte has its high bit clear, which tells the reader the varint has ended.
        out.write(v.toInt())
    }

    companion object {
        private const val WIRE_VARINT = 0
        private const val WIRE_FIXED64 = 1
        private const val WIRE_LENGTH_DELIMITED = 2
        private const val WIRE_FIXED32 = 5

        /**
         * The only way to make a writer; finish flushes the stream but does not close it, so the
         * caller still owns it.
         */
        @JvmStatic
        fun create(out: OutputStream): ProtoWriter = ProtoWriter(out)
    }
}
