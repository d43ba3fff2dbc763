/*
 * Builds the x.makePhoneCall parameter model from the bridge's readable map, and refuses to build
 * one without a number.
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

/**
 * x.makePhoneCall: the number to dial (required).
 */
class MakePhoneCallParams : XBridgeParamModel() {
    lateinit var phoneNumber: String

    override fun provideParamList(): List<String> = listOf("phoneNumber")

    companion object {
        fun fromMap(params: XReadableMap): MakePhoneCallParams? {
            val number = params.optString("phoneNumber")
            // Returning null here means every model fromMap builds has a non-empty phoneNumber, so
            // callers must handle null.
            if (number.isEmpty()) return null
            return MakePhoneCallParams().apply { phoneNumber = number }
        }
    }
}
