package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

/** The page was loaded. */
class LoadEvent : AbsSerializedData() {
    var name: String = ""
}
