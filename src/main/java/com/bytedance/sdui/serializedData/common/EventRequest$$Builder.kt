/*
 * Writes an EventRequest: sessionId as string field 1, pageId as string field 2, then every
 * ClientEvent as its own bytes field 3, in list order.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `EventRequest$$Builder`: SerializedDataWriter {

    @Throws(IOException::class)
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as EventRequest

        val writer = ProtoWriter.create(outputStream)

        if (dataObject.sessionId != null) {
            writer.writeString(1, dataObject.sessionId)
        }
        if (dataObject.pageId != null) {
            writer.writeString(2, dataObject.pageId)
        }
        var i = 0
        // Each event is serialized into a fresh buffer first, so an event whose writer lookup
        // fails still adds an empty field 3. A null or empty list adds none.
        dataObject.events?.let {
            while (i < it.size) {
                val bos = ByteArrayOutputStream()
                try {
                    it[i].serialize(bos)
                    writer.writeBytes(3, bos.toByteArray())
                } finally {
                    bos.close()
                }
                i++
            }
        }

        writer.finish()
    }

}
