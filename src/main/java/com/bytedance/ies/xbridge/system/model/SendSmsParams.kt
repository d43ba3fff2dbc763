/*
 * Reads x.sendSMS parameters from the bridge map: only a non-empty number makes a model, and the
 * text is optional.
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

/**
 * x.sendSMS: the number (required) and the text of the message.
 */
class SendSmsParams : XBridgeParamModel() {
    lateinit var phoneNumber: String
    var content: String = ""

    override fun provideParamList(): List<String> = listOf("phoneNumber", "content")

    companion object {
        fun fromMap(params: XReadableMap): SendSmsParams? {
            val number = params.optString("phoneNumber")
            // No number, no model: null tells the caller the params are unusable.
            if (number.isEmpty()) return null
            return SendSmsParams().apply {
                phoneNumber = number
                // Content is taken as optString gives it, so an empty message still makes a model.
                content = params.optString("content")
            }
        }
    }
}
