/*
 * Writes an EventOperation. id goes out as field 1 and name as field 2 when it is non-null, and
 * then each action is written as its own field-3 entry.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `EventOperation$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as EventOperation
        val writer = ProtoWriter.create(stream)
        writer.write(1, data.id)
        if (data.name != null) {
            writer.write(2, data.name)
        }
        val actionList = data.actions
        if (actionList != null) {
            // Actions keep their list order, so two actions give two field-3 entries, and a null
            // or empty list gives none.
            for (i in actionList.indices) {
                // A fresh buffer for each action means each entry holds exactly one action's
                // bytes.
                val os = ByteArrayOutputStream()
                try {
                    actionList[i].serialize(os)
                    writer.write(3, os.toByteArray())
                } finally {
                    os.close()
                }
            }
        }
        writer.finish()
    }
}
