/*
 * Writes a PollingResponse as up to five fields: pollId as string field 1, then frame,
 * primaryData, secondaryData and commonResponse as bytes fields 2 to 5. Each nested object is
 * first serialized through AbsSerializedData.serialize into its own ByteArrayOutputStream, and
 * that buffer's bytes become the field. Null members are skipped, and each buffer is closed in
 * finally even if serialization throws.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `PollingResponse$$Builder` : SerializedDataWriter {

    @Throws(IOException::class)
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as PollingResponse

        val writer = ProtoWriter.create(outputStream)

        dataObject.pollId?.let {
            writer.writeString(1, it)
        }
        dataObject.frame?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(2, bos.toByteArray())
            } finally {
                bos.close()
            }
        }
        // primaryData and secondaryData are typed only as AbsSerializedData, so their layout is
        // whatever writer class matches their runtime class. If none is found, writeBytes still
        // receives an empty array.
        dataObject.primaryData?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(3, bos.toByteArray())
            } finally {
                bos.close()
            }
        }
        dataObject.secondaryData?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(4, bos.toByteArray())
            } finally {
                bos.close()
            }
        }
        dataObject.commonResponse?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(5, bos.toByteArray())
            } finally {
                bos.close()
            }
        }


        writer.finish()
    }

}
