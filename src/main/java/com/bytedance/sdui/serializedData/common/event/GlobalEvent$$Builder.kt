/*
 * Writes a GlobalEvent: name as string field 1 and payload as string field 2, each only when
 * non-null, then finishes the writer. An event with both values null writes no fields.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `GlobalEvent$$Builder`: SerializedDataWriter{

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as GlobalEvent
        val writer = ProtoWriter.create(outputStream)

        dataObject.name?.let {
            writer.writeString(1, it)
        }
        dataObject.payload?.let {
            writer.writeString(2, it)
        }
        writer.finish()
    }

}
