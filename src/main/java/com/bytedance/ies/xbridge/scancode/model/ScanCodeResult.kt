/*
 * Declares the result model for a scan, whose only output field is named result.
 */
package com.bytedance.ies.xbridge.scancode.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

class ScanCodeResult : XBridgeResultModel() {

    override fun provideResultList(): List<String> {
        return listOf("result")
    }

    companion object
}
