/*
 * Holds the three nullable values that EventAction$$Builder writes as fields 1, 2 and 3.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

class EventAction : AbsSerializedData() {
    var name: String? = null
    var value: String? = null
    var timestamp: Long? = null
}
