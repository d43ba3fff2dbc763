/*
 * Serves scan requests by delegating to the host's IHostOpenDepend, passing the bridge model and
 * the cameraOnly flag. When no host implementation can be found, it reports code 0 with an
 * explanatory message instead of scanning.
 */
package com.bytedance.ies.xbridge.scancode.host

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend
import com.bytedance.ies.xbridge.scancode.AbstractScanCodeMethod
import com.bytedance.ies.xbridge.scancode.model.ScanCodeParams

class HostScanCodeMethod : AbstractScanCodeMethod() {

    override fun handle(params: ScanCodeParams,
                        callback: ScanResultCallback, type: XBridgePlatformType) {
        val sp = params.cameraOnly
        val hostOpenDepend = hostDepend
        if (hostOpenDepend != null) {
            hostOpenDepend.scanCode(model, sp, ScanCodeCallback(callback))
        } else {
            callback.onResult(0, "openDepend not implemented in host")
        }
    }

    private class ScanCodeCallback(private val callback: ScanResultCallback) : IHostOpenDepend.ScanCodeListener

    /**
     * Resolved on every access. A DependContainer provided by model takes priority, and the global
     * DependContainer instance is the fallback when model, its container or its hostOpenDepend is
     * null.
     */
    private val hostDepend: IHostOpenDepend?
        get() = model?.provideInstance(DependContainer::class.java)?.hostOpenDepend ?: DependContainer.getInstance()?.hostOpenDepend
}
