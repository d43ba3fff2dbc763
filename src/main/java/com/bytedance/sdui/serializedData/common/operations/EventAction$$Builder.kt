/*
 * Writes an EventAction as up to three numbered fields. name and value are skipped when null, but
 * timestamp is required.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `EventAction$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as EventAction
        val writer = ProtoWriter.create(stream)
        if (data.name != null) {
            writer.write(1, data.name)
        }
        if (data.value != null) {
            writer.write(2, data.value)
        }
        // If timestamp is null, `!!` throws a NullPointerException before finish is reached, after
        // fields 1 and 2 have already been handed to the writer.
        writer.write(3, data.timestamp!!)
        writer.finish()
    }
}
