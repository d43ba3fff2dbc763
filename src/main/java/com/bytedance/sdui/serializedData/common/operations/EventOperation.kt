package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** Binds the node with this id to the named event and the actions it runs. */
class EventOperation : AbsSerializedData() {
    var id: Int = 0
    var name: String? = null
    var actions: List<EventAction>? = null
}
