package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

/** An event for the whole page: its name and payload. */
class GlobalEvent : AbsSerializedData() {
    var name: String? = null
    var payload: String? = null
}
