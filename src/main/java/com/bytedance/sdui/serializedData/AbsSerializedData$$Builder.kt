/*
 * Writer for the base AbsSerializedData type that writes no fields: it creates a ProtoWriter on
 * the stream and finishes it at once.
 */
package com.bytedance.sdui.serializedData

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter

import java.io.OutputStream

class `AbsSerializedData$$Builder` : SerializedDataWriter {
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        ProtoWriter.create(outputStream).finish()
    }
}
