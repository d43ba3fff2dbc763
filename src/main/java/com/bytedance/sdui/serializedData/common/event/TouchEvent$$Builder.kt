/*
 * Writes a TouchEvent: touchTarget as string field 1 when non-null, touchTime via writeLong as
 * field 2, and x and y via writeFloat as fields 3 and 4. Only the target is conditional.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `TouchEvent$$Builder`: SerializedDataWriter {

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as TouchEvent
        val writer = ProtoWriter.create(outputStream)

        if (dataObject.touchTarget != null) {
            writer.writeString(1, dataObject.touchTarget)
        }
        writer.writeLong(2, dataObject.touchTime)

        writer.writeFloat(3, dataObject.x)
        writer.writeFloat(4, dataObject.y)
        writer.finish()
    }

}
