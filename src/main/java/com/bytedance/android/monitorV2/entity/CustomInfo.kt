package com.bytedance.android.monitorV2.entity

import com.bytedance.android.monitorV2.event.HybridEvent
import org.json.JSONObject

/**
 * A container's custom monitor event: its name, the page's bid and url, its category data, extra
 * params, where it goes (the monitor, the app log or both) and the container it came from.
 */
class CustomInfo private constructor(
    val eventName: String,
    val bid: String?,
    val url: String?,
    val category: JSONObject?,
    val extra: JSONObject?,
    val transferTarget: HybridEvent.TransferTarget,
    val containerId: String?
) {
    class Builder(private val eventName: String) {
        private var bid: String? = null
        private var url: String? = null
        private var category: JSONObject? = null
        private var extra: JSONObject? = null
        private var transferTarget = HybridEvent.TransferTarget.Monitor
        private var containerId: String? = null

        fun setBid(bid: String?) = apply { this.bid = bid }
        fun setUrl(url: String?) = apply { this.url = url }
        fun setCategory(category: JSONObject?) = apply { this.category = category }
        fun setExtra(extra: JSONObject?) = apply { this.extra = extra }
        fun setTransferTarget(target: HybridEvent.TransferTarget) = apply { this.transferTarget = target }
        fun setContainerId(containerId: String?) = apply { this.containerId = containerId }
        fun build() = CustomInfo(eventName, bid, url, category, extra, transferTarget, containerId)
    }
}
