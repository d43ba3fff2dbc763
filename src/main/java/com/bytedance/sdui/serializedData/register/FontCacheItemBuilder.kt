/*
 * Encodes a FontCacheItem through one ProtoWriter: id goes to field 1 via writeNullableInt, weight
 * to field 2 via writeSInt, then the writer is flushed.
 */
package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `FontCacheItem$$Builder` : SerializedDataWriter {
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        // Passing any other AbsSerializedData subtype throws ClassCastException here.
        data as FontCacheItem
        val writer = ProtoWriter.create(outputStream)
        writer.writeNullableInt(1, data.id)
        writer.writeSInt(2, data.weight)
        writer.flush()
    }
}
