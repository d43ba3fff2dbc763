/*
 * Stores four integer edges, each zero until set; nothing orders left against right or top against
 * bottom.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** A rectangle in whole pixels. */
class IRect : AbsSerializedData() {
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0
}
