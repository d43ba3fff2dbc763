/*
 * Counts in memory, per kind, bid and event name, what reached the reporter, what was sampled,
 * what was dropped and jsb page views, and keeps the latest settings bid per event type.
 * recordDecision logs every decision but counts only drops, so sampled events are counted through
 * recordSampled.
 */
package com.bytedance.android.monitorV2.report

import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.logger.ApmLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Counts, per bid and event, what the reporter received, sampled and dropped, and the jsb page views. */
object BidStatsReporter {
    private val counts = ConcurrentHashMap<String, AtomicLong>()
    private val settingBids = ConcurrentHashMap<String, String>()

    /**
     * Keys join kind, bid and event, e.g. "dropped|a|load"; a key's first record makes its counter
     * at zero and then raises it to 1.
     */
    private fun count(kind: String, bid: String, eventName: String) =
        counts.getOrPut("$kind|$bid|$eventName") { AtomicLong() }.incrementAndGet()

    fun recordJsbPv(event: CommonEvent, bid: String) {
        count("jsb_pv", bid, event.eventName)
    }

    fun recordReceived(eventName: String, bid: String) {
        count("received", bid, eventName)
    }

    fun recordSampled(eventName: String, bid: String) {
        count("sampled", bid, eventName)
    }

    fun recordDecision(event: CommonEvent, bid: String, isSample: Boolean) {
        ApmLogger.d("BidStatsReporter", "bid: $bid, event: ${event.eventName}, sampled: $isSample")
        if (!isSample) count("dropped", bid, event.eventName)
    }

    fun recordSettingBid(eventType: String, settingBid: String) {
        settingBids[eventType] = settingBid
    }
}
