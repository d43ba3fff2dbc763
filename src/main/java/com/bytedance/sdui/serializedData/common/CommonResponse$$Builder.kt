/*
 * Writes a CommonResponse through a ProtoWriter. code goes to writeInt as field 1 unconditionally,
 * msg goes to writeString as field 2 behind a null check, and the writer is then finished.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `CommonResponse$$Builder`: SerializedDataWriter {

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as CommonResponse

        val writer = ProtoWriter.create(outputStream)

        writer.writeInt(1, dataObject.code)
        if (dataObject.msg != null) {
            writer.writeString(2, dataObject.msg)
        }

        writer.finish()
    }

}
