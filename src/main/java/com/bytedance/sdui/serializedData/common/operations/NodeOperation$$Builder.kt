/*
 * Writes a NodeOperation. id goes out as unsigned field 1, and name as field 2 and properties
 * (buffered to bytes) as field 3 when each is non-null. Each class name is then written as a
 * repeated field 4.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `NodeOperation$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as NodeOperation
        val writer = ProtoWriter.create(stream)
        writer.writeUnsigned(1, data.id)
        if (data.name != null) {
            writer.write(2, data.name)
        }
        if (data.properties != null) {
            val os = ByteArrayOutputStream()
            try {
                data.properties!!.serialize(os)
                writer.write(3, os.toByteArray())
            } finally {
                os.close()
            }
        }
        val classNames = data.classNames
        // Each class name becomes its own field-4 entry in list order, so two names give two
        // entries and an empty list gives none.
        for (i in classNames.indices) {
            writer.write(4, classNames[i])
        }
        writer.finish()
    }
}
