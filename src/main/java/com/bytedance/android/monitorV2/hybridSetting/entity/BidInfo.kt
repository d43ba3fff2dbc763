package com.bytedance.android.monitorV2.hybridSetting.entity

/**
 * The monitor's sampling settings: a config a bid (the default bid's for bids without one) and
 * the event switches for every bid. No settings server answers here, so a fresh one samples all.
 */
class BidInfo(
    private val configs: Map<String, BidConfig> = mapOf(DEFAULT_BID to BidConfig(DEFAULT_BID)),
    val eventSamples: Map<String, Boolean> = emptyMap()
) {
    val defaultConfig: BidConfig = configs[DEFAULT_BID] ?: BidConfig(DEFAULT_BID)

    /**
     * A bid's sampling: its event switches, then its container switches; a custom event's level
     * is sampled up to [sampleLevel].
     */
    class BidConfig(
        val bid: String,
        val sampleLevel: Int = 2,
        val eventSamples: Map<String, Boolean> = emptyMap(),
        val web: Boolean = true,
        val lynx: Boolean = true,
        val other: Boolean = true
    )

    fun getBidConfig(bid: String?): BidConfig? = configs[bid]

    companion object {
        const val DEFAULT_BID = "default"
    }
}
