/*
 * Tests that HybridMultiMonitor.customReport drops or keeps custom events according to the BidInfo
 * set on its hybridSettingManager. The interceptor copies the extra object of each custom report
 * into a blocking queue, and the test reads it from there. The monitor is a shared instance from
 * getInstance, so tearDown unregisters the interceptor and resets bidInfo to an empty BidInfo.
 */
package com.bytedance.android.monitorV2

import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataReporterTest {
    private val monitor = HybridMultiMonitor.getInstance()
    private val reports = LinkedBlockingQueue<JSONObject>()
    /**
     * Only reports of type "custom" are kept. Any other report type the monitor sends is ignored
     * here.
     */
    private val interceptor = HybridMultiMonitor.ReportInterceptor { _, type, _, data ->
        if (type == "custom") reports.add(data.getJSONObject("extra"))
    }

    @Before
    fun setUp() {
        monitor.registerReportInterceptor(interceptor)
        monitor.setConfig(HybridSettingInitConfig.Builder().build())
    }

    @After
    fun tearDown() {
        monitor.unregisterReportInterceptor(interceptor)
        monitor.hybridSettingManager.bidInfo = BidInfo()
    }

    private fun report(bid: String, eventName: String, level: Int) = monitor.customReport(
        "https://app-domain.example/page", bid, eventName, JSONObject(), JSONObject(), JSONObject(), JSONObject(), level
    )

    @Test
    fun customEventsAreSampledByTheirBidsSettings() {
        monitor.hybridSettingManager.bidInfo = BidInfo(mapOf(
            BidInfo.DEFAULT_BID to BidInfo.BidConfig(BidInfo.DEFAULT_BID, sampleLevel = 0),
            "shop" to BidInfo.BidConfig("shop", sampleLevel = 1, eventSamples = mapOf("shop_off" to false))
        ))

        report("shop", "shop_off", 0) // the bid switches the event off
        report("shop", "visit", 2) // above the bid's level
        // The default bid's sampleLevel is 0, and this report's level of 1 is above it, so the
        // report is dropped.
        report("other", "visit", 1) // no config: the default bid's level
        // This is the only report expected to pass: level 1 is within shop's sampleLevel of 1, and
        // "visit" is not switched off.
        report("shop", "visit", 1)

        // Waits up to 5 s, which allows the report to reach the interceptor off the calling
        // thread.
        val sampled = reports.poll(5, TimeUnit.SECONDS)!!
        assertEquals("visit", sampled.getString("event_name"))
        assertEquals(1, sampled.getInt("level"))
        assertEquals("shop", sampled.getJSONObject("bid_info").getString("setting_bid"))
        // A further empty poll of 300 ms shows that none of the three other reports got through,
        // at least within that time.
        assertNull(reports.poll(300, TimeUnit.MILLISECONDS))
    }
}
