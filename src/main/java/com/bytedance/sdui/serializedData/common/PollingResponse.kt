/*
 * Serializable polling result: an optional poll id, a frame, two untyped data payloads and a
 * CommonResponse status.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.serializedData.AbsSerializedData

class PollingResponse: AbsSerializedData() {

    val pollId: String? = null

    val frame: Frame? = null

    val primaryData: AbsSerializedData? = null

    val secondaryData: AbsSerializedData? = null

    val commonResponse: CommonResponse? = null


}
