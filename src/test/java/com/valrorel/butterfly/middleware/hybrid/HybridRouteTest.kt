package com.valrorel.butterfly.middleware.hybrid

import android.os.Looper
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.hybrid.spark.page.SparkView
import com.bytedance.lynx.hybrid.HybridKit
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.news.common.service.manager.d_2
import com.bytedance.router.RouterUtils
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start configures the hybrid kit (HybridInitializer -> GeckoInitializer ->
 * HybridInitializer2) and its router; a hybrid route then opens its page (PopupRouteHandler ->
 * HybridOpener -> SparkLauncher) in a Spark page whose web container loads it, with the host's
 * headers. Pages off the host's allow list open the error page instead.
 */
@RunWith(RobolectricTestRunner::class)
class HybridRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The host's hybrid settings: block pages of hosts other than example.com. */
    private val host = object : HybridGlobalContext {
        override fun isDebugable() = false
        override fun globalProps(): Map<String, Any> = emptyMap()
        override fun enableBlock() = true
        override fun whiteHosts() = listOf("example.com")
        override fun whitePaths(): List<String> = emptyList()
        override fun userAgent(): Map<String, String> = emptyMap()
        override fun <S> getRetrofitService(url: String, serviceClass: Class<S>): S = throw UnsupportedOperationException()
        override fun getBehaviors() = emptyList<com.zenlafen.tasm.behavior.a_2>()
        override fun reportToTea(eventName: String, json: JSONObject) {}
        override fun envLabel() = "test"
        override fun reportToSlardar(serviceName: String, catergory: JSONObject, metric: JSONObject, logextra: JSONObject) {}
        override fun header(): Map<String, String> = mapOf("X-Page" to "1")
    }

    private fun openRoute(schema: String): WebKitView {
        RouterUtils.open(app, schema).open()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SparkActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(SparkActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).contentView as SparkView
        return page.kitView as WebKitView
    }

    @Test
    fun aHybridRouteFromTheStartOpensItsPageInTheWebContainer() {
        val deadline = System.currentTimeMillis() + 60_000
        while (!HybridKit.isWebReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the start configured the hybrid kit", HybridKit.isWebReady())
        d_2.a(HybridGlobalContext::class.java, host)

        val page = openRoute("sslocal://webview?url=https%3A%2F%2Fpage.example.com%2Fa.html")
        assertEquals("https://page.example.com/a.html", shadowOf(page).lastLoadedUrl)
        assertEquals("1", shadowOf(page).lastAdditionalHttpHeaders["X-Page"])

        val blocked = openRoute("sslocal://webview?url=https%3A%2F%2Fother.test%2Fa.html")
        assertEquals("https://about:err", shadowOf(blocked).lastLoadedUrl)
    }
}
