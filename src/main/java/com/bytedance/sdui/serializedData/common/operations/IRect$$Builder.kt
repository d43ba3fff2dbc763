/*
 * Writes an IRect as four unguarded fields: left, top, right and bottom as fields 1 to 4.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `IRect$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as IRect
        val writer = ProtoWriter.create(stream)
        // Zero values are written too, because no field here is guarded by a check.
        writer.write(1, data.left)
        writer.write(2, data.top)
        writer.write(3, data.right)
        writer.write(4, data.bottom)
        writer.finish()
    }
}
