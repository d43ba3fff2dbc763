package com.bytedance.android.monitorV2.event

import org.json.JSONObject

/** A container's own monitor event (lynx, web or another container): its bid and native data. */
class CommonEvent(eventName: String) : HybridEvent(eventName) {
    class ContainerInfo(var containerType: String? = null)

    val containerInfo = ContainerInfo()
    var bid: String? = null
    var nativeInfo = JSONObject()
}
