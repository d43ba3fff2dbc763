/*
 * Serializable touch record with a target name, a numeric time and float x and y values.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

class TouchEvent: AbsSerializedData() {

    var touchTarget: String = ""

    var touchTime: Long = 0

    var x = 0f

    var y = 0f

}
