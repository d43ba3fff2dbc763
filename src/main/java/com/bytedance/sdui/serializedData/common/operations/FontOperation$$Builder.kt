/*
 * Writes a FontOperation as fields 1 to 4. imageMaxZero and imageMinFF are required and written
 * unsigned, and fontResource is left out when it is null.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `FontOperation$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as FontOperation
        val writer = ProtoWriter.create(stream)
        // hash is written without a null check; the writer takes the boxed value
        writer.writeNullable(1, data.hash)
        // `!!` throws a NullPointerException if either value is unset, so both must be assigned
        // before write is called.
        writer.writeUnsigned(2, data.imageMaxZero!!)
        writer.writeUnsigned(3, data.imageMinFF!!)
        if (data.fontResource != null) {
            writer.write(4, data.fontResource)
        }
        writer.finish()
    }
}
