package com.valrorel.butterfly.middleware.hybrid

import android.net.Uri
import android.os.Looper
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.hybrid.spark.page.SparkView
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lynx.hybrid.lite.LiteLynxKitView
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.RouterUtils
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.valrorel.butterfly.testing.TestHybridContext
import com.valrorel.butterfly.testing.awaitHybridKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * headers. Pages off the host's allow list open the error page instead; later loads and links off it
 * are blocked in the page. Without a test's context the
 * service manager finds the app's own, which allows the app's domain.
 */
@RunWith(RobolectricTestRunner::class)
class HybridRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openRoute(schema: String): WebKitView = openPage(schema).kitView as WebKitView

    private fun openPage(schema: String): SparkView {
        RouterUtils.open(app, schema).open()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SparkActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(SparkActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).contentView as SparkView
    }

    @Test
    fun aHybridRouteFromTheStartOpensItsPageInTheWebContainer() {
        awaitHybridKit()
        // the host blocks pages of hosts other than example.com
        TestHybridContext(enableBlock = true, whiteHosts = listOf("example.com"), header = mapOf("X-Page" to "1")).register()

        val page = openRoute("sslocal://webview?url=https%3A%2F%2Fpage.example.com%2Fa.html")
        assertEquals("https://page.example.com/a.html", shadowOf(page).lastLoadedUrl)
        assertEquals("1", shadowOf(page).lastAdditionalHttpHeaders["X-Page"])
        // the page's later loads and links pass the same rule (BlockUrlsExtension)
        page.loadUrl("https://other.test/b.html")
        assertEquals("about:block?url=https://other.test/b.html", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://other.test/c.html"))
        assertTrue(shadowOf(page).lastLoadedUrl.let { it.startsWith("about:block?url=") && it.endsWith("other.test/c.html") })
        assertFalse(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://www.example.com/d.html"))

        val blocked = openRoute("sslocal://webview?url=https%3A%2F%2Fother.test%2Fa.html")
        // the launcher's error page is off the allow list too, so the page's extension blocks it as well
        assertEquals("about:block?url=https://about:err", shadowOf(blocked).lastLoadedUrl)
    }

    @Test
    fun aLynxRouteOpensItsPageInTheLynxKitViewWithItsTemplateUrl() {
        awaitHybridKit()
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("lynx template")); start() }
        TestHybridContext(enableBlock = true, whiteHosts = listOf(server.hostName)).register()
        val template = server.url("/user_center/block-profile/template.js").toString()

        val page = openPage("sslocal://lynxview?surl=" + Uri.encode(template))
        assertEquals(template, (page.kitView as LiteLynxKitView).getSchema())
        server.shutdown()
    }

    @Test
    fun withoutATestContextTheAppsOwnHostContextOpensItsPages() {
        awaitHybridKit()
        // a context that another test registered stays in the process's service manager: forget it,
        // so that the manager finds the app's own (HybridGlobalContext__ServiceProxy)
        @Suppress("UNCHECKED_CAST")
        (ServiceManager::class.java.getDeclaredField("services").apply { isAccessible = true }.get(null) as MutableMap<Class<*>, Any>)
            .remove(HybridGlobalContext::class.java)

        val page = openRoute("sslocal://webview?url=https%3A%2F%2Fm.app-domain.example%2Fa.html")
        assertEquals("https://m.app-domain.example/a.html", shadowOf(page).lastLoadedUrl)
    }
}
