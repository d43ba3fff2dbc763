/*
 * Exposes the x.scanCode bridge method. The generic handle first turns the raw parameter map into
 * ScanCodeParams, then passes them to a subclass's typed handle along with a ScanResultCallback.
 * Whatever code and message the subclass reports through that callback is forwarded unchanged to
 * the bridge callback through sendResponse. A map that fails parsing never reaches the subclass.
 */
package com.bytedance.ies.xbridge.scancode

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.scancode.model.ScanCodeParams
import com.bytedance.ies.xbridge.scancode.model.ScanCodeResult

abstract class AbstractScanCodeMethod : BaseXBridgeMethod() {

    override val name: String = "x.scanCode"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    override val paramsType: Class<ScanCodeParams>
        get() = ScanCodeParams::class.java

    override val resultType: Class<ScanCodeResult>
        get() = ScanCodeResult::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val sp = ScanCodeParams.parse(params)
        if (sp == null) {
            // params could not be parsed: answer with code -3
            sendResponse(callback, -3)
            return
        }
        // Each onResult call triggers its own sendResponse on the same bridge callback, so the
        // number of responses follows how often the subclass reports.
        handle(sp, object : ScanResultCallback {
            override fun onResult(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    interface ScanResultCallback {
        fun onResult(code: Int, msg: String)
    }

    /**
     * Subclasses receive params that have already been validated and report their outcome only
     * through callback.
     */
    abstract fun handle(params: ScanCodeParams, callback: ScanResultCallback, type: XBridgePlatformType)
}
