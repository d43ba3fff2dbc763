/*
 * Configures the hybrid kit core with a Forest resource config pointing at a MockWebServer, then
 * loads LiteLynxKitView pages through LynxKitManager's provider and watches each through a
 * KitViewListener. setUp calls init, then initialize, then LynxKitManager.init; tearDown clears
 * the core's config by reflection. load creates the view, starts it and pumps the main looper
 * until the listener opens its latch. The tests cover a served template, a missing one, and the
 * monitor's timeline report.
 */
package com.bytedance.hybrid.lynx

import android.os.Looper
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lynx.hybrid.HybridConfig
import com.bytedance.lynx.hybrid.LiteLynxKitInitParams
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HybridKitError
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.forest.ForestConfigWrapper
import com.bytedance.lynx.hybrid.lite.LiteLynxKitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.resource.config.GeckoConfig
import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LynxKitViewTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // Template URLs in the tests sit under /obj/lynx/, the CDN prefix given here, so they are
        // fetched from the mock server.
        val resources = ResourceConfig(server.url("/").toString(), listOf(server.url("/obj/lynx/").toString()),
            GeckoConfig("ak", "offlinex", true, false), mutableMapOf())
        val host = object : AbTestProvider("US", "1", "1.0", "d", false) {}
        HybridInitializer.instance.init(HybridConfig.Builder(host).setForestProvider(ForestConfigWrapper(resources)).build(), app)
        HybridInitializer.instance.initialize()
        LynxKitManager.init(null)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // the kit core is one per process: the tests that follow find it unconfigured, as the app does
        HybridInitializer::class.java.getDeclaredField("config").apply { isAccessible = true }.set(HybridInitializer.instance, null)
    }

    /**
     * Stores the load error and opens the latch only on finish; the failing test still gets past
     * load's check, so finish follows a failure too.
     */
    private class Outcome : KitViewListener() {
        val done = CountDownLatch(1)
        var error: HybridKitError? = null

        override fun onLoadFinish(view: KitView) = done.countDown()

        override fun onLoadFailed(view: KitView, url: String, hybridKitError: HybridKitError) {
            error = hybridKitError
        }
    }

    private fun load(url: String): Pair<LiteLynxKitView, Outcome> {
        val schema = SparkSchemaParam(HybridKitType.LYNX).apply { this.url = url }
        val param = HybridParam().apply { setUrl(url); setSchemaParam(LiteLynxKitInitParams(schema)) }
        val outcome = Outcome()
        // The cast fails with ClassCastException if the provider builds any other view type.
        val view = LynxKitManager.provider.createView(schema, param, app, outcome) as LiteLynxKitView
        view.load(url)
        // Up to 100 rounds of idling the main looper, then waiting 100 ms, give the load about ten
        // seconds whether its work is posted to the looper or done on another thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (outcome.done.await(100, TimeUnit.MILLISECONDS)) break
        }
        // A count of 0 means onLoadFinish ran; a timeout leaves it at 1 and fails here.
        assertEquals(0L, outcome.done.count)
        return view to outcome
    }

    @Test
    fun lynxPageLoadsItsTemplateThroughForestAndRenders() {
        server.enqueue(MockResponse().setBody("lynx template"))
        val url = server.url("/obj/lynx/channel/template.js").toString()

        val (view, outcome) = load(url)

        assertNull(outcome.error)
        assertEquals(url, view.getSchema())
        assertTrue(view.getHybridContext().isReady())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun templateThatCannotBeLoadedFailsThePage() {
        server.enqueue(MockResponse().setResponseCode(404))

        val (view, outcome) = load(server.url("/obj/lynx/channel/missing.js").toString())

        // The 404 template reaches onLoadFailed with error code 204, and the context is then not
        // ready.
        assertEquals(204, outcome.error!!.getErrorCode())
        assertTrue(!view.getHybridContext().isReady())
    }

    @Test
    fun pageTimelineGoesThroughTheMonitorReporter() {
        val reports = LinkedBlockingQueue<Pair<String, JSONObject>>()
        // Keeps only reports of type custom, as service name and data, in a queue the test polls.
        val interceptor = HybridMultiMonitor.ReportInterceptor { service, type, _, data -> if (type == "custom") reports.add(service to data) }
        HybridMultiMonitor.getInstance().registerReportInterceptor(interceptor)
        try {
            // the app's hybrid start hands the monitor its config; the reporter holds events until then
            HybridMultiMonitor.getInstance().setConfig(HybridSettingInitConfig.Builder().build())
            server.enqueue(MockResponse().setBody("lynx template"))
            val url = server.url("/obj/lynx/channel/template.js").toString()

            load(url)

            var report: Pair<String, JSONObject>? = null
            // Up to 50 rounds of idling and polling for 100 ms skip other custom events; if none
            // matches, report keeps the last poll, possibly null, and the asserts below fail.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                report = reports.poll(100, TimeUnit.MILLISECONDS)
                if (report?.second?.getJSONObject("extra")?.getString("event_name") == "lite_lynx_timeline") break
            }
            assertEquals("bd_hybrid_monitor_service_all_in_one", report!!.first)
            val extra = report.second.getJSONObject("extra")
            assertEquals("lite_lynx_timeline", extra.getString("event_name"))
            assertEquals(url, extra.getString("url"))
            assertEquals("default", extra.getJSONObject("bid_info").getString("setting_bid"))
        } finally {
            // In finally, so the interceptor stops receiving reports even when an assertion fails.
            HybridMultiMonitor.getInstance().unregisterReportInterceptor(interceptor)
        }
    }
}
