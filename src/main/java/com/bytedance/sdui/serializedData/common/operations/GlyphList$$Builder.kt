/*
 * Writes a GlyphList as a repeated field 1, with one entry per glyph, and each glyph is serialized
 * on its own into bytes before the writer receives it.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `GlyphList$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as GlyphList
        val writer = ProtoWriter.create(stream)
        val glyphList = data.glyphs
        if (glyphList != null) {
            // Three glyphs give three field-1 entries in list order, and a null or empty list
            // writes nothing before finish.
            for (i in glyphList.indices) {
                val os = ByteArrayOutputStream()
                try {
                    glyphList[i].serialize(os)
                    writer.write(1, os.toByteArray())
                } finally {
                    os.close()
                }
            }
        }
        writer.finish()
    }
}
