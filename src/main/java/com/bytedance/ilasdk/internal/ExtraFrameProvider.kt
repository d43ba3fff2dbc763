/*
 * Supplies key-frame times for a duration. It delegates to an injected FrameProvider when one is
 * present, and otherwise returns a single frame at 0 ms.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.FrameProvider
import com.bytedance.ilasdk.jni.ExtraFrameDelegate
import com.bytedance.ilasdk.jni.LongVector

internal class ExtraFrameProvider @JvmOverloads constructor(private val handler: FrameProvider? = null) :
    ExtraFrameDelegate(), FrameProvider {

    override fun ExtraFrame(duration_ms: Long): LongVector {
        // A null handler selects this class's own getKeyFrames.
        return handler?.getKeyFrames(duration_ms) ?: getKeyFrames(duration_ms)
    }

    override fun getKeyFrames(duration_ms: Long): LongVector {
        val half = duration_ms / 2
        return LongVector().apply { add(0L) }
    }
}
