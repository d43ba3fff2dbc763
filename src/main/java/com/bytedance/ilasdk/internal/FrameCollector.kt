/*
 * Callback that turns each decoded video frame into an RGBA DecodeImageBuffer and appends it to a
 * shared vector. Each buffer is tagged with the requested frame number at the current index. Calls
 * must arrive in the same order as frames, because index advances once per call.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.jni.AEPixelFormat
import com.bytedance.ilasdk.jni.DecodeImageBuffer
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LogSeverity
import com.ss.android.vesdk.af
import java.nio.ByteBuffer

internal class FrameCollector(
    private val vector: DecodeImageBufferVector,
    private val frames: IntArray,
    private val startTime: Long
) : af {
    private var index = 0

    override fun a(byteBuffer: ByteBuffer?, width: Int, height: Int, extra: Int): Boolean {
        val buffer = DecodeImageBuffer()
        buffer.width_ = width
        buffer.height_ = height
        buffer.frame_ = frames[index].toLong()
        buffer.format_ = AEPixelFormat.RGBA8UNORM
        // array() copies from the buffer's backing array, so the ByteBuffer must be array-backed;
        // for a direct buffer, array() throws.
        buffer.setData(byteBuffer!!.array())
        vector.add(buffer)
        // Returning false after the last requested frame stops the extraction.
        val result = if (index == frames.size - 1) {
            index = 0
            checkNotNull(ILASDKImpl.getLogger()).Log(
                LogSeverity.kLogInfo.swigValue(),
                "ILASDK_Decoder",
                "video extract frame and decode total cost = ${System.currentTimeMillis() - startTime} ms"
            )
            false
        } else {
            true
        }
        index++
        return result
    }
}
