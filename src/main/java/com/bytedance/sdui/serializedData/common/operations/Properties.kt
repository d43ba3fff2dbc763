package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** A node's properties, encoded as text. */
class Properties : AbsSerializedData() {
    var value: String? = null
}
