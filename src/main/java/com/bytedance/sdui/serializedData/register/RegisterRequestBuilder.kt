/*
 * Writes a RegisterRequest as numbered fields through one ProtoWriter over the given stream.
 * Scalars go straight to the writer. The fonts token and each event are first serialized into
 * their own temporary buffer, and the bytes are then written as one field. The flush runs after
 * every field.
 */
package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.OutputStream

class `RegisterRequest$$Builder` : SerializedDataWriter {
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        // Any other AbsSerializedData subtype throws ClassCastException here.
        data as RegisterRequest
        val writer = ProtoWriter.create(outputStream)
        writer.writeInt(1, data.sdkVersion)

        // These string properties are non-null, so every let block runs and empty strings are
        // passed to the writer as well.
        data.appId?.let { writer.writeString(2, it) }
        data.deviceId?.let { writer.writeString(3, it) }
        data.appVersion?.let { writer.writeString(4, it)}
        writer.writeInt(5, data.screenWidth)
        writer.writeInt(6, data.screenHeight)
        writer.writeFloat(7, data.density)

        // The whole FontsToken encoding becomes the payload of field 8, and only when fonts is
        // set.
        data.fonts?.let {
            val tempOutputStream = ByteArrayOutputStream()
            writer.writeBytes(8, tempOutputStream.use { stream ->
                it.serialize(stream)
                tempOutputStream.toByteArray()
            })
        }
        data.locale?.let { writer.writeString(9, it) }
        data.region?.let { writer.writeString(11, it) }

        // Each event becomes its own field 12 entry, in list order.
        data.events?.let {
            if (it.isNotEmpty()) {
                it.forEach { event ->
                    val tmpOutputStream = ByteArrayOutputStream()
                    writer.writeBytes(12, tmpOutputStream.use { stream ->
                        event.serialize(stream)
                        stream.toByteArray()
                    })
                }
            }
        }

        data.channel?.let {
            writer.writeString(13, it)
        }
        data.platform?.let {
            writer.writeString(14, it)
        }
        // Numbers and the boolean are passed to the writer even when they are zero or false.
        writer.writeLong(15, data.timestamp)
        writer.writeBoolean(16, data.debugMode)

        writer.flush()
    }
}
