/*
 * Writes a ClientEvent by serializing each non-null member into its own buffer and emitting the
 * bytes as fields 1 to 7: loadEvent, touchEvent, customEvent, otherEvent, globalEvent,
 * invokeCallback and invokeResult. The members are checked independently, so any combination of
 * set members ends up in one message, in that field order. Null members are skipped. Each buffer
 * is closed in finally, and an IOException from one member stops the remaining fields and
 * propagates.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `ClientEvent$$Builder`: SerializedDataWriter {

    @Throws(IOException::class)
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        val dataObject = data as ClientEvent;
        val writer = ProtoWriter.create(outputStream)

        dataObject.loadEvent?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(1, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        dataObject.touchEvent?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(2, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        dataObject.customEvent?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(3, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        // otherEvent has only the base type, so the content of field 4 depends on which writer
        // class matches its runtime class. If no writer class matches, the field is an empty byte
        // array.
        dataObject.otherEvent?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(4, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        dataObject.globalEvent?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(5, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        // invokeCallback and invokeResult share the ModuleInvokeCallback type, so fields 6 and 7
        // have identical layouts and differ only by field number.
        dataObject.invokeCallback?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(6, bos.toByteArray())
            } finally {
                bos.close()
            }
        }
        dataObject.invokeResult?.let {
            val bos = ByteArrayOutputStream()
            try {
                it.serialize(bos)
                writer.writeBytes(7, bos.toByteArray())
            } finally {
                bos.close()
            }
        }

        writer.finish()
    }

}
