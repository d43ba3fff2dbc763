package com.bytedance.android.monitorV2.event

import org.json.JSONObject

/** A container's own monitor event (lynx, web or another container): its bid and native data. */
class CommonEvent(eventName: String) : HybridEvent(eventName) {
    class ContainerInfo(var containerType: String? = null)

    /** The page the event is about. */
    class MetaInfo(var url: String = "")

    val containerInfo = ContainerInfo()
    val metaInfo = MetaInfo()
    var bid: String? = null
    var nativeInfo = JSONObject()

    companion object {
        fun create(eventName: String) = CommonEvent(eventName)
    }
}
