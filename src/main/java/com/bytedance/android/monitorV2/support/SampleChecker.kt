/*
 * Reads the sampling settings from the monitor's current bid info on every call. The three sample
 * functions prefer a per-event switch over the container-type switch, and the check functions map
 * a switch to 1, 0 or -1, where -1 also covers a bid with no config.
 */
package com.bytedance.android.monitorV2.support

import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo

/** The sampling rules of the settings: 1 sampled, 0 not, -1 where no switch names the event. */
object SampleChecker {
    private val bidInfo: BidInfo get() = HybridMultiMonitor.getInstance().hybridSettingManager.bidInfo

    private fun toResult(sample: Boolean?) = when (sample) {
        true -> 1
        false -> 0
        null -> -1
    }

    fun sampleLynx(eventName: String, bidConfig: BidInfo.BidConfig) = bidConfig.eventSamples[eventName] ?: bidConfig.lynx

    fun sampleWeb(eventName: String, bidConfig: BidInfo.BidConfig) = bidConfig.eventSamples[eventName] ?: bidConfig.web

    fun sampleOther(eventName: String, bidConfig: BidInfo.BidConfig) = bidConfig.eventSamples[eventName] ?: bidConfig.other

    fun checkBidEvent(bid: String, eventName: String): Int = toResult(bidInfo.getBidConfig(bid)?.eventSamples?.get(eventName))

    fun checkEvent(eventName: String): Int = toResult(bidInfo.eventSamples[eventName])

    /**
     * A level passes when it is at most the config's level: level 2 with sampleLevel 3 is sampled,
     * level 4 is not.
     */
    fun canSampleLevel(bidConfig: BidInfo.BidConfig, level: Int) = level <= bidConfig.sampleLevel
}
