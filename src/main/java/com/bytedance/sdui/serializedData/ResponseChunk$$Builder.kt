/*
 * Writes a ResponseChunk, emitting its payload as message field 1 only when non-null, then
 * finishing the writer. Passing any other type throws on the cast.
 */
package com.bytedance.sdui.serializedData

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter

import java.io.OutputStream

class `ResponseChunk$$Builder`: SerializedDataWriter {
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as ResponseChunk

        val writer = ProtoWriter.create(outputStream)

        dataObject.payload?.let {
            writer.writeMessage(1, it)
        }

        writer.finish()
    }

}
