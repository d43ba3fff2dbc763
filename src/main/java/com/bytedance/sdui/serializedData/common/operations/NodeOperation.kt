package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** Creates the node with this id: its name, properties and class names. */
class NodeOperation : AbsSerializedData() {
    var id: Int = 0
    var name: String? = null
    var properties: Properties? = null
    var classNames: List<String> = emptyList()
}
