package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetVector

interface ScanEngine {

    /**
     * Starts a scan; progress and completion arrive through the two listeners.
     */
    fun scan(
        assets: AssetVector,
        scanTaskSettings: ScanTaskSettings,
        progressListener: ScanProgressListener,
        finishListener: ScanFinishListener
    ): String

    fun newBeginScan()

    /**
     * Makes the engine take up the models that were downloaded since it was built.
     */
    fun reloadModels()

}
