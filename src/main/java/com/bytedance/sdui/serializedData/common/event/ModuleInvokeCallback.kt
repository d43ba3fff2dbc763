package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

/** The answer to a module call the server made, matched to it by callbackId. */
class ModuleInvokeCallback : AbsSerializedData() {
    var callbackId: Long = 0L
    var payload: String = ""
}
