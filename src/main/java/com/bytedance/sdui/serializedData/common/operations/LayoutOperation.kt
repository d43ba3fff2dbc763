package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** Places the node with this id: position, size and alpha, and nested layout details. */
class LayoutOperation : AbsSerializedData() {
    var id: Int = 0
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    var alpha: Float = 1f
    var field7: AbsSerializedData? = null
    var field8: AbsSerializedData? = null
    var field9: AbsSerializedData? = null
    var field10: AbsSerializedData? = null
    var field11: AbsSerializedData? = null
}
