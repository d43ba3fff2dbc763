package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/**
 * One operation of a frame: at most one of its fields is set, each holding an operation of one
 * kind, written under the field's number (there is no field 3).
 */
class HostOperation : AbsSerializedData() {
    var field1: AbsSerializedData? = null
    var field2: AbsSerializedData? = null
    var field4: AbsSerializedData? = null
    var field5: AbsSerializedData? = null
    var field6: AbsSerializedData? = null
    var field7: AbsSerializedData? = null
    var field8: AbsSerializedData? = null
    var field9: AbsSerializedData? = null
    var field10: AbsSerializedData? = null
    var field11: AbsSerializedData? = null
    var field12: AbsSerializedData? = null
    var field13: AbsSerializedData? = null
    var field14: AbsSerializedData? = null
    var field15: AbsSerializedData? = null
}
