package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** Updates the node with this id: its classes, text, style and flags. */
class UIOperation : AbsSerializedData() {
    var id: Int? = null
    var classes: List<String>? = null
    var text: String? = null
    var style: String? = null
    var flags: Int = 0
}
