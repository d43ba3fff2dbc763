/*
 * Checks the bytes that AbsSerializedData subclasses write with serialize. The expected bytes
 * follow a protobuf-style wire format: a tag before each value, varints for integers, a length
 * prefix for nested messages and strings, and raw copies for ChunkData. Signed fields are
 * zigzag-encoded, unset optional fields are left out, and a repeated string field writes one
 * tagged entry per element. bytes() captures the output of serialize in memory, and a subclass
 * with no registered builder produces nothing.
 */
package com.bytedance.sdui

import com.bytedance.sdui.codec.ChunkData
import com.bytedance.sdui.serializedData.AbsSerializedData
import com.bytedance.sdui.serializedData.common.operations.Glyph
import com.bytedance.sdui.serializedData.common.operations.IRect
import com.bytedance.sdui.serializedData.common.operations.NodeOperation
import com.bytedance.sdui.serializedData.register.FontCacheItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream

class SerializedDataTest {

    private fun AbsSerializedData.bytes(): ByteArray =
        ByteArrayOutputStream().also { serialize(it) }.toByteArray()

    /**
     * Values above 0x7F wrap to negative Byte values with the same bit pattern, so literals such
     * as 0xAC can be written as plain ints.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun nestedMessageIsWrittenInTheWireFormat() {
        // Every field of the glyph is set, so each one appears in the output, including the nested
        // IRect.
        val glyph = Glyph().apply {
            index = 3
            advance = 300
            bounds = IRect().apply { left = 1; top = 2; right = 3; bottom = 4 }
            image = ChunkData(bytes(9, 9))
        }
        assertArrayEquals(
            bytes(
                0x08, 0x03,                   // index, varint
                0x10, 0xAC, 0x02,             // advance 300, varint of two bytes
                0x1A, 0x08, 0x08, 0x01, 0x10, 0x02, 0x18, 0x03, 0x20, 0x04, // bounds, nested
                0x22, 0x02, 0x09, 0x09        // image, bytes as they are
            ),
            glyph.bytes()
        )
    }

    @Test
    fun signedAndOptionalFieldsAndRepeatedStrings() {
        // weight is zigzag-encoded (-2 -> 3); a missing id writes no field
        assertArrayEquals(bytes(0x10, 0x03), FontCacheItem().apply { weight = -2 }.bytes())
        // With id set, its field is written before weight.
        assertArrayEquals(bytes(0x08, 0x07, 0x10, 0x03), FontCacheItem().apply { id = 7; weight = -2 }.bytes())

        val node = NodeOperation().apply {
            id = 1
            name = "v"
            // Each class name is written as its own length-prefixed entry under the same tag.
            classNames = listOf("a", "bc")
        }
        assertArrayEquals(
            bytes(0x08, 0x01, 0x12, 0x01, 'v'.code, 0x22, 0x01, 'a'.code, 0x22, 0x02, 'b'.code, 'c'.code),
            node.bytes()
        )
    }

    @Test
    fun dataWithoutABuilderWritesNothing() {
        // This local class has nothing registered for it, so serialize writes no bytes.
        class Unregistered : AbsSerializedData()
        assertEquals(0, Unregistered().bytes().size)
    }
}
