/*
 * Writes a Frame: frameId via writeFixedLong as field 2, then each HostOperation as a repeated
 * bytes field 3 in list order. Each operation is serialized into its own buffer first. Field 1 is
 * never written.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `Frame$$Builder`: SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as Frame

        val writer = ProtoWriter.create(outputStream)

        writer.writeFixedLong(2, dataObject.frameId)

        var i = 0
        // A null operations list leaves only field 2. An operation with no matching writer class
        // still contributes an empty field 3.
        dataObject.operations?.let {
            while (i < it.size) {
                val bos = ByteArrayOutputStream()
                try {
                    it[i].serialize(bos)
                    writer.writeBytes(3, bos.toByteArray())
                } finally {
                    bos.close()
                }
                i++
            }
        }
        writer.finish()
    }

}
