/*
 * Serializable custom event with a name, a numeric time, a payload string and a source, all
 * mutable.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

class CustomEvent: AbsSerializedData() {

    var eventName: String = ""

    var eventTime: Long = 0

    var eventPayload: String = ""

    var eventSource: String = ""
}
