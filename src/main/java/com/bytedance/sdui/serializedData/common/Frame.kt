/*
 * Serializable frame pairing a numeric frameId with an optional list of HostOperation items.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.serializedData.AbsSerializedData
import com.bytedance.sdui.serializedData.common.operations.HostOperation

class Frame: AbsSerializedData() {

    val frameId: Long = 0

    val operations: List<HostOperation>? = null
}
