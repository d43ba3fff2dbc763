/*
 * Builds a web container through WebKitManager's provider and drives its JavaScript bridge as a
 * page would, reading each reply from the last script the WebView evaluated. The test registers
 * the storage methods, configures HybridInitializer with this host, starts WebKitManager and only
 * then opens the page. It then checks a storage write and read, an unknown method, and an event
 * that waits for the page to finish.
 */
package com.bytedance.hybrid.webkit

import android.os.Looper
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.hybrid.spark.schema.SchemaBundle
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.storage.bridge.XGetStorageItemMethod
import com.bytedance.ies.xbridge.storage.bridge.XSetStorageItemMethod
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.HybridConfig
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.hybrid.webkit.WebKitViewFactory
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig
import com.bytedance.sdk.xbridge.protocol.impl.bridge.WebBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The host's settings: its pages on example.com may call private methods. */
    private val host = object : AbTestProvider("US", "1", "1.0", "d", false) {
        override fun getAbValue(key: String): Any? = if (key != WebKitViewFactory.JSB_AUTH_CONFIG_KEY) null else
            """{"content":{"example.com":[{"pattern":"^https://page\\.example\\.com/","group":"private"}]}}"""
    }

    private fun open(schema: String): WebKitView? {
        val param = HybridParam().apply { setUrl(schema); setSchemaParam(SchemaBundle(schema, this)) }
        // A null from the provider comes back as null; the caller asserts with !!.
        return WebKitManager.provider.createView(HybridSchemaParam(HybridKitType.WEB), param, app, null) as WebKitView?
    }

    private fun call(view: WebKitView, id: String, func: String, params: String): JSONObject {
        // The bridge object the WebView exposes to JavaScript under WebBridge.CHANNEL; calling it
        // directly is what the page's script would do.
        val js = shadowOf(view).getJavascriptInterface(WebBridge.CHANNEL) as WebBridge
        // Sends func, the test's namespace, a callback id and the params, together as one JSON
        // string.
        js.call(JSONObject().put("func", func).put("namespace", "container-test").put("__callback_id", id).put("params", JSONObject(params)).toString())
        shadowOf(Looper.getMainLooper()).idle()
        // The reply comes as a _handleMessageFromApp(...) call; stripping that wrapper leaves JSON
        // whose __callback_id must match the request.
        val answer = JSONObject(shadowOf(view).lastEvaluatedJavascript.substringAfter("_handleMessageFromApp(").removeSuffix(")"))
        assertEquals(id, answer.getString("__callback_id"))
        return answer.getJSONObject("__params")
    }

    @Test
    fun webPageOpensInItsContainerAndItsBridgeCallsAreAnswered() {
        // the page's methods in a namespace of their own, so that other tests' registry stays as it is
        XBridge.registerMethod(XSetStorageItemMethod::class.java, XBridgePlatformType.ALL, "container-test")
        XBridge.registerMethod(XGetStorageItemMethod::class.java, XBridgePlatformType.ALL, "container-test")
        // the app's start has configured the kit; the host's settings here replace its own
        HybridInitializer.instance.init(HybridConfig.Builder(host).setWebConfig(WebKitHybridConfig()).build(), app)
        WebKitManager.init(null)
        val view = open("sslocal://webview?url=https%3A%2F%2Fpage.example.com%2Fa.html")!!
        view.load()
        assertEquals("https://page.example.com/a.html", shadowOf(view).lastLoadedUrl)
        assertSame(view, ContainerRegistry.findContainer(view.getHybridContext().getSessionId()))

        // The write answers code 1, and the read below gets hello back under data.data.
        assertEquals(1, call(view, "1", "x.setStorageItem", """{"key":"container-note","data":"hello"}""").getInt("code"))
        val read = call(view, "2", "x.getStorageItem", """{"key":"container-note"}""")
        assertEquals("hello", read.getJSONObject("data").getString("data"))
        // A method that was never registered answers code -2.
        assertEquals(-2, call(view, "3", "x.unknown", "{}").getInt("code"))

        // an event sent before the page finished waits for it
        view.getHybridContext().sendEvent("refresh", JSONObject().put("n", 1))
        assertTrue(!shadowOf(view).lastEvaluatedJavascript.contains("refresh"))
        // Finishing the page by hand makes the held event be evaluated as script.
        shadowOf(view).webViewClient.onPageFinished(view, "https://page.example.com/a.html")
        assertTrue(shadowOf(view).lastEvaluatedJavascript.contains("\"__event_id\":\"refresh\""))
    }
}
