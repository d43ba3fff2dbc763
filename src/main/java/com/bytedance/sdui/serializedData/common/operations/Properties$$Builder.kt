/*
 * Writes a Properties object as a single field 1 holding value; when value is null, only the
 * finish call runs.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `Properties$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as Properties
        val writer = ProtoWriter.create(stream)
        if (data.value != null) {
            writer.write(1, data.value)
        }
        writer.finish()
    }
}
