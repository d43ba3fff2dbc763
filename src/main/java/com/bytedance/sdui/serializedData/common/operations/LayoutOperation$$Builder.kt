/*
 * Writes a LayoutOperation. id, x, y, width, height and alpha are always written as fields 1 to 6.
 * Fields 7 to 11 are nested objects, and each is serialized into its own buffer and written as
 * bytes only when it is non-null. Field numbers ascend in the same order as the code.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `LayoutOperation$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as LayoutOperation
        val writer = ProtoWriter.create(stream)
        // The first six fields have no null check, so they are written even when they are zero.
        writer.write(1, data.id)
        writer.write(2, data.x)
        writer.write(3, data.y)
        writer.write(4, data.width)
        writer.write(5, data.height)
        writer.write(6, data.alpha)
        if (data.field7 != null) {
            // A fresh buffer for each nested field means each entry holds only that one object's
            // bytes.
            val os = ByteArrayOutputStream()
            try {
                data.field7!!.serialize(os)
                writer.write(7, os.toByteArray())
            } finally {
                os.close()
            }
        }
        if (data.field8 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field8!!.serialize(os)
                writer.write(8, os.toByteArray())
            } finally {
                os.close()
            }
        }
        if (data.field9 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field9!!.serialize(os)
                writer.write(9, os.toByteArray())
            } finally {
                os.close()
            }
        }
        // With only field7 and field10 set, the output is fields 1 to 6, then field 7, then field
        // 10.
        if (data.field10 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field10!!.serialize(os)
                writer.write(10, os.toByteArray())
            } finally {
                os.close()
            }
        }
        if (data.field11 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field11!!.serialize(os)
                writer.write(11, os.toByteArray())
            } finally {
                os.close()
            }
        }
        // finish is reached only if every nested serialize and write call succeeded.
        writer.finish()
    }
}
