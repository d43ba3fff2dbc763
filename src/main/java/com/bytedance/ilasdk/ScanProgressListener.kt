/*
 * Adapts the native ScanProgressDelegate callback to the Kotlin onProgress method, so callers
 * subclass this type and receive the progress count, total, status code and, when present, the
 * asset and its scan result.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.ScanProgressDelegate
import com.bytedance.ilasdk.jni.ScanResult

abstract class ScanProgressListener: ScanProgressDelegate() {
    abstract fun onProgress(
        progress: Int,
        total: Int,
        code: Int,
        asset: Asset?,
        result: ScanResult?,
        hasScan: Boolean,
        assetCvFinish: Boolean,
    )

    /**
     * Passes every argument through unchanged; asset and result may be null and are not checked
     * here.
     */
    override fun Progress(
        progress: Int,
        total: Int,
        code: Int,
        asset: Asset?,
        result: ScanResult?,
        hasScan: Boolean,
        assetCvFinish: Boolean
    ) {
        onProgress(progress, total, code, asset, result, hasScan, assetCvFinish)
    }
}
