package com.bytedance.android.monitorV2.entity

import org.json.JSONObject

/** A container's custom monitor event: its name, the page's bid and url, and its category data. */
class CustomInfo private constructor(
    val eventName: String,
    val bid: String?,
    val url: String?,
    val category: JSONObject?
) {
    class Builder(private val eventName: String) {
        private var bid: String? = null
        private var url: String? = null
        private var category: JSONObject? = null

        fun setBid(bid: String?) = apply { this.bid = bid }
        fun setUrl(url: String?) = apply { this.url = url }
        fun setCategory(category: JSONObject?) = apply { this.category = category }
        fun build() = CustomInfo(eventName, bid, url, category)
    }
}
