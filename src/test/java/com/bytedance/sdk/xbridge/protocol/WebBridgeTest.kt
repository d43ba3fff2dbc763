package com.bytedance.sdk.xbridge.protocol

import android.content.Context
import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.ies.xbridge.storage.bridge.XGetStorageItemMethod
import com.bytedance.ies.xbridge.storage.bridge.XSetStorageItemMethod
import com.bytedance.sdk.xbridge.protocol.impl.WebBridgeContext
import com.bytedance.sdk.xbridge.protocol.impl.bridge.WebBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private val rules = JSONObject(
        """{"content":{"example.com":[
            {"pattern":"https://admin\\.example\\.com/","group":"private","included_methods":[],"excluded_methods":["x.setStorageItem"]},
            {"pattern":"https://page\\.example\\.com/","group":"private","included_methods":[],"excluded_methods":[]},
            {"pattern":"https://help\\.example\\.com/","group":"protected","included_methods":["x.getStorageItem"],"excluded_methods":[]}
        ]}}"""
    )

    @Before
    fun setUp() {
        // in a namespace of their own, so that other tests' registry stays as they left it
        XBridge.registerMethod(XSetStorageItemMethod::class.java, XBridgePlatformType.ALL, NS)
        XBridge.registerMethod(XGetStorageItemMethod::class.java, XBridgePlatformType.ALL, NS)
    }

    /** A page at [url] with the bridge in it, as its container sets it up. */
    private fun page(url: String): Pair<WebView, WebBridge> {
        val app = RuntimeEnvironment.getApplication()
        val webView = WebView(app)
        val xContext = XBridgeContext().apply { registerInstance(Context::class.java, app) }
        val bridge = WebBridge(WebBridgeContext(webView, rules, xContext, NS))
        bridge.register()
        webView.loadUrl(url)
        return webView to bridge
    }

    /** The page's script calls the bridge; the answer is what the app evaluates in the page. */
    private fun call(page: Pair<WebView, WebBridge>, id: String, func: String, params: String, frame: String? = null): JSONObject {
        val (webView, bridge) = page
        val js = shadowOf(webView).getJavascriptInterface(WebBridge.CHANNEL) as WebBridge
        val msg = JSONObject().put("func", func).put("__callback_id", id).put("params", JSONObject(params))
        frame?.let { msg.put("__iframe_url", it) }
        js.call(msg.toString())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val script = shadowOf(webView).lastEvaluatedJavascript
        val answer = JSONObject(script.substringAfter("_handleMessageFromApp(").removeSuffix(")"))
        assertSame(bridge, js)
        assertEquals(id, answer.getString("__callback_id"))
        return answer.getJSONObject("__params")
    }

    @Test
    fun pagesCallOnlyWhatTheirRulesGrant() {
        // no rule for the host: only public methods
        val other = page("https://other.site.com/")
        assertEquals(-10, call(other, "1", "x.getStorageItem", """{"key":"page-k"}""").getInt("code"))

        // an excluded method is refused even where the group would allow it
        val admin = page("https://admin.example.com/")
        assertEquals(-10, call(admin, "2", "x.setStorageItem", """{"key":"page-k","data":"v"}""").getInt("code"))
        assertEquals(1, call(admin, "3", "x.getStorageItem", """{"key":"page-k"}""").getInt("code"))

        // an included method is allowed above the group's access; the rest of the group's level only
        val help = page("https://help.example.com/")
        assertEquals(1, call(help, "4", "x.getStorageItem", """{"key":"page-k"}""").getInt("code"))
        assertEquals(-10, call(help, "5", "x.setStorageItem", """{"key":"page-k","data":"v"}""").getInt("code"))

        // a frame on another host cannot borrow the rules of a page that grants more
        val page = page("https://page.example.com/")
        assertEquals(-10, call(help, "6", "x.setStorageItem", """{"key":"page-k","data":"v"}""", "https://page.example.com/").getInt("code"))
        assertEquals(1, call(page, "7", "x.setStorageItem", """{"key":"page-k","data":"v"}""", "https://page.example.com/frame").getInt("code"))
    }

    private companion object {
        const val NS = "rules-test"
    }
}
