/*
 * Holds and validates cameraOnly, the single parameter of a scan request.
 */
package com.bytedance.ies.xbridge.scancode.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optBoolean

class ScanCodeParams : XBridgeParamModel() {

    var cameraOnly: Boolean = false

    override fun provideParamList(): List<String> {
        return listOf<String>("cameraOnly")
    }

    companion object {

        /**
         * Returns null only when cameraOnly is present with a non-Boolean type, e.g. {cameraOnly:
         * "yes"}, and the caller answers such requests with code -3. A missing or null entry
         * yields false.
         */
        fun parse(params: XReadableMap): ScanCodeParams? {
            val sp = ScanCodeParams()

            val cameraOnly = if (params.isNull("cameraOnly")) {
                false
            } else {
                if (params.getType("cameraOnly") !== XReadableType.Boolean) {
                    return null
                }
                params.optBoolean("cameraOnly")
            }
            sp.cameraOnly = cameraOnly
            return sp
        }
    }
}
