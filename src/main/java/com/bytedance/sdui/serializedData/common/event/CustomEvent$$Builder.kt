/*
 * Writes a CustomEvent: eventName, eventPayload and eventSource as string fields 1, 3 and 4 when
 * non-null, and eventTime via writeLong as field 2 regardless of its value.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `CustomEvent$$Builder`: SerializedDataWriter {

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {

        // The cast throws ClassCastException for any other type. AbsSerializedData.serialize
        // avoids this by choosing the writer from the runtime class name.
        val dataObject = data as CustomEvent
        val writer = ProtoWriter.create(outputStream)

        if (dataObject.eventName != null) {
            writer.writeString(1, dataObject.eventName)
        }
        writer.writeLong(2, dataObject.eventTime)
        if (dataObject.eventPayload != null) {
            writer.writeString(3, dataObject.eventPayload)
        }
        if (dataObject.eventSource != null) {
            writer.writeString(4, dataObject.eventSource)
        }

        writer.finish()
    }

}
