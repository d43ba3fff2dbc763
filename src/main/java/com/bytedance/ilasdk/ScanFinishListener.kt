/*
 * Adapts the native ScanFinishDelegate callback to a Kotlin abstract method, so subclasses
 * override onFinish instead of Finish.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ScanFinishDelegate
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector

abstract class ScanFinishListener: ScanFinishDelegate() {
    abstract fun onFinish(code: Int, scanedTaskId: StringVector, failedTaskId: StringIntMap)

    /**
     * Forwards all three arguments unchanged and in the same order.
     */
    override fun Finish(code: Int, result: StringVector, failed: StringIntMap) {
        onFinish(code, result, failed)
    }
}
