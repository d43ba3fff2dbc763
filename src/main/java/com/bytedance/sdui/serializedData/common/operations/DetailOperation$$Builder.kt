/*
 * Writes a DetailOperation to a stream. type always goes out as field 1, detail is added as field
 * 2 only when it is non-null, and then the writer is finished.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `DetailOperation$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as DetailOperation
        val writer = ProtoWriter.create(stream)
        writer.write(1, data.type)
        if (data.detail != null) {
            writer.write(2, data.detail)
        }
        writer.finish()
    }
}
