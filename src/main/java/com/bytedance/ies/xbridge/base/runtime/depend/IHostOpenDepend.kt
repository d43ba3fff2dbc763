package com.bytedance.ies.xbridge.base.runtime.depend

import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * The host's pages that bridge methods open, such as its code scanner.
 */
interface IHostOpenDepend {
    /**
     * Hears the scanner's answer.
     */
    interface ScanCodeListener

    fun scanCode(context: XBridgeContext?, cameraOnly: Boolean, listener: ScanCodeListener)
}
