/*
 * Writes a ModuleInvokeCallback: callbackId via writeLong as field 1 on every call, and payload as
 * string field 2 only when non-null. ClientEvent uses this writer for both invokeCallback and
 * invokeResult.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.OutputStream

class `ModuleInvokeCallback$$Builder`: SerializedDataWriter {

    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as ModuleInvokeCallback
        val writer = ProtoWriter.create(outputStream)

        writer.writeLong(1, dataObject.callbackId)

        if (dataObject.payload != null) {
            writer.writeString(2, dataObject.payload)
        }

        writer.finish()
    }

}
