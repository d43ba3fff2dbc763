/*
 * Contract for writing an AbsSerializedData to an output stream; it may throw IOException.
 */
package com.bytedance.sdui.datatransfer

import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.IOException
import java.io.OutputStream

interface SerializedDataWriter {
    @Throws(IOException::class)
    fun write(data: AbsSerializedData, outputStream: OutputStream)
}
