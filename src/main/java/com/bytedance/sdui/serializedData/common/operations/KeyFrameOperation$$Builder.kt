/*
 * Writes a KeyFrameOperation as a single field 1 holding its chunk; when chunk is null, no field
 * is written before finish.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.OutputStream

class `KeyFrameOperation$$Builder` : SerializedDataWriter {
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as KeyFrameOperation
        val writer = ProtoWriter.create(stream)
        if (data.chunk != null) {
            writer.write(1, data.chunk)
        }
        writer.finish()
    }
}
