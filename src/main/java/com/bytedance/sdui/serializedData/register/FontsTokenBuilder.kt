/*
 * Encodes a FontsToken by serializing each font item into its own buffer. Each buffer is written
 * as a separate field 1 entry, in list order, and the version follows in field 2.
 */
package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.OutputStream

class `FontsToken$$Builder` : SerializedDataWriter {
    override fun write(data: AbsSerializedData, outputStream: OutputStream) {
        data as FontsToken
        val writer = ProtoWriter.create(outputStream)
        val internalEntries = data.items

        // A null list counts as zero items, so only the version gets written.
        val internalEntriesCount = internalEntries?.size ?: 0
        for (i in 0 until internalEntriesCount) {
            val bytes = ByteArrayOutputStream().use {
                // For a null element serialize is skipped, so an empty byte array is still written
                // as its entry.
                internalEntries?.get(i)?.serialize(it)
                it.toByteArray()
            }
            writer.writeBytes(1, bytes)
        }

        writer.writeNullableInt(2, data.version)
        writer.flush()
    }
}
