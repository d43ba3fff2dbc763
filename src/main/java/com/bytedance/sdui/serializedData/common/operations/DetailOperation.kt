package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** An operation of a given type with its details as text. */
class DetailOperation : AbsSerializedData() {
    var type: Int = 0
    var detail: String? = null
}
