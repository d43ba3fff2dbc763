package com.bytedance.android.monitorV2.support

import android.net.Uri
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo
import org.json.JSONObject

/**
 * Turns an event into its report: its settings bid (its own where the settings have a config for
 * it, else the default bid), that bid's sampling config and its JSON.
 */
object EventProcessor {
    /** Takes a bid the event's data names where the event has none yet. */
    fun prepare(event: HybridEvent) {
        when (event) {
            is CommonEvent -> if (event.bid.isNullOrEmpty()) event.bid = event.nativeInfo.optString("bid")
            is CustomEvent -> event.monitorInfo?.let { if (it.bid.isEmpty()) it.bid = it.data.optString("bid") }
        }
    }

    private val bidInfo: BidInfo get() = HybridMultiMonitor.getInstance().hybridSettingManager.bidInfo

    private fun ownBid(event: HybridEvent): String? = when (event) {
        is CommonEvent -> event.bid
        is CustomEvent -> event.monitorInfo?.bid
        else -> null
    }

    fun getBid(event: HybridEvent): String {
        val bid = ownBid(event)
        return if (bid != null && bidInfo.getBidConfig(bid) != null) bid else BidInfo.DEFAULT_BID
    }

    fun getBidConfig(bid: String): BidInfo.BidConfig = bidInfo.getBidConfig(bid) ?: bidInfo.defaultConfig

    /** A common event nests its bid info under nativeBase; a custom event keeps it at top level. */
    fun toJson(event: HybridEvent): JSONObject {
        val bidInfo = JSONObject().put("bid", ownBid(event).orEmpty()).put("setting_bid", getBid(event))
        return when (event) {
            is CommonEvent -> JSONObject()
                .put("event_type", event.eventName)
                .put("nativeBase", JSONObject().put("container_type", event.containerInfo.containerType ?: "").put("bid_info", bidInfo))
                .put("nativeInfo", event.nativeInfo)
            is CustomEvent -> JsonUtils.merge(JSONObject(), event.monitorInfo?.data)
                .put("event_type", "custom")
                .put("bid_info", bidInfo)
            else -> JSONObject().put("event_type", event.eventName)
        }
    }

    /** A page's url and the schema of the container that opened it. */
    class Request(val url: String, val schema: String)

    /**
     * The page's url: its own, else the `url` parameter of its container's schema ("" or "null"
     * count as none); without its query and fragment unless [keepQuery].
     */
    fun parse(schema: String, url: String, keepQuery: Boolean): Request {
        val page = url.takeUnless { it.isBlank() || it == "null" }
            ?: runCatching { Uri.parse(schema).getQueryParameter("url") }.getOrNull().orEmpty()
        val plain = if (keepQuery || page.isEmpty()) page else Uri.parse(page).buildUpon().clearQuery().fragment(null).build().toString()
        return Request(plain, schema)
    }

    fun resolve(request: Request): String = parse(request.schema, request.url, true).url
}
