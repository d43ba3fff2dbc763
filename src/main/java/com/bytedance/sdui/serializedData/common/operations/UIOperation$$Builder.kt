/*
 * Writes a UIOperation. id, text and style are written as fields 1, 3 and 4 when they are
 * non-null, each class is written as a repeated field 2, and flags is always written as field 5.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `UIOperation$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as UIOperation
        val writer = ProtoWriter.create(stream)
        if (data.id != null) {
            writer.write(1, data.id)
        }
        // `!!` makes classes required. An empty list writes no field 2, and two classes write two
        // entries in order.
        for (i in data.classes!!.indices) {
            writer.write(2, data.classes!![i])
        }
        if (data.text != null) {
            writer.write(3, data.text)
        }
        if (data.style != null) {
            writer.write(4, data.style)
        }
        writer.write(5, data.flags)
        writer.finish()
    }
}
