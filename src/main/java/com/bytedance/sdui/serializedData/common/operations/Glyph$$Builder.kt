/*
 * Writes a Glyph. index and advance are always written as unsigned fields 1 and 2, then bounds (an
 * IRect buffered to bytes) as field 3 and image as field 4, each of these two only when non-null.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `Glyph$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as Glyph
        val writer = ProtoWriter.create(stream)
        writer.writeUnsigned(1, data.index)
        writer.writeUnsigned(2, data.advance)
        if (data.bounds != null) {
            val os = ByteArrayOutputStream()
            try {
                // `!!` is needed because bounds is a mutable property, which Kotlin cannot
                // smart-cast after the null check.
                data.bounds!!.serialize(os)
                writer.write(3, os.toByteArray())
            } finally {
                os.close()
            }
        }
        if (data.image != null) {
            writer.write(4, data.image)
        }
        writer.finish()
    }
}
