/*
 * Writes an ExtraOperation. timestamp is always written as field 1, and then each glyph run is
 * serialized separately into a byte array and written as a repeated field 2.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `ExtraOperation$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as ExtraOperation
        val writer = ProtoWriter.create(stream)
        writer.write(1, data.timestamp)
        val glyphRunList = data.glyphRuns
        if (glyphRunList != null) {
            // Runs keep their list order, so three runs give three field-2 entries, and a null or
            // empty list gives none.
            for (i in glyphRunList.indices) {
                val os = ByteArrayOutputStream()
                try {
                    glyphRunList[i].serialize(os)
                    writer.write(2, os.toByteArray())
                } finally {
                    os.close()
                }
            }
        }
        writer.finish()
    }
}
