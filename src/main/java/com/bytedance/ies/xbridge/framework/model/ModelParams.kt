package com.bytedance.ies.xbridge.framework.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel

/**
 * The whole parameter map, for methods that read it themselves.
 */
class ModelParams(val params: XReadableMap) : XBridgeParamModel() {
    companion object {
        fun parse(params: XReadableMap): ModelParams? = ModelParams(params)
    }
}
