/*
 * Wraps an optional ScanCallback and forwards onStart and onStop to it; when the delegate is null,
 * the calls only trace and log.
 */
package com.bytedance.ilasdk.internal

import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.ScanCallback

class ModelCallbackProxy(private val delegate: ScanCallback? = null) : ScanCallback {

    override fun onStart() {
        // Each method brackets its body with MethodCollector i and o calls that share one id.
        MethodCollector.i(20484)
        Log.d("ModelCallbackProxy", "onModelDownloadComplete ---> ")
        delegate?.onStart()
        MethodCollector.o(20484)
    }

    override fun onStop() {
        MethodCollector.i(20485)
        delegate?.onStop()
        MethodCollector.o(20485)
    }

    companion object {

    }

}
