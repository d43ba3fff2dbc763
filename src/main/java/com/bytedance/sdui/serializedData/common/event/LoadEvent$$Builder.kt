/*
 * Writes a LoadEvent with its name as string field 1 when non-null, then finishes the writer.
 * Instances reach here through AbsSerializedData.serialize, which picks this class by name.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `LoadEvent$$Builder`: SerializedDataWriter {

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as LoadEvent
        val writer = ProtoWriter.create(outputStream)
        if (dataObject.name != null) {
            writer.writeString(1, dataObject.name)
        }
        writer.finish()
    }

}
