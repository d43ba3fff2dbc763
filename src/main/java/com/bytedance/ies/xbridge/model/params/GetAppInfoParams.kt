package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap

/**
 * The parameters of a method that reads none.
 */
class GetAppInfoParams : XBridgeParamModel() {
    companion object {
        fun parse(params: XReadableMap?): GetAppInfoParams = GetAppInfoParams()
    }
}
