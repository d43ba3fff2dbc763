package com.fenleza.business.hybrid.xbridge

import android.os.Looper
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.hybrid.spark.page.SparkView
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.router.RouterUtils
import com.bytedance.sdk.xbridge.protocol.impl.bridge.WebBridge
import com.fenleza.business.hybrid.depend.HostLogDepend
import com.valrorel.butterfly.testing.awaitStartTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The app's start hands the host's depends (HybridBridge, through SparkBusinessContext) to the
 * bridge SDK; a web page opened through the app's route then runs bridge methods on them.
 */
@RunWith(RobolectricTestRunner::class)
class HybridBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPageOpenedThroughTheRouteLogsItsEventThroughTheHostsLogDepend() {
        assertTrue(awaitStartTask("HybridInitializer"))
        RouterUtils.open(app, "sslocal://webview?url=https%3A%2F%2Fm.app-domain.example%2Fa.html").open()
        val activity = Robolectric.buildActivity(SparkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = (shadowOf(activity).contentView as SparkView).kitView as WebKitView

        val js = shadowOf(page).getJavascriptInterface(WebBridge.CHANNEL) as WebBridge
        // the page names its container: the event goes out with the page's own params (its page name)
        val params = JSONObject().put("eventName", "hybrid_page_event")
            .put("params", JSONObject().put("from", "page").put("containerID", activity.sparkContext!!.getSessionId()))
        js.call(JSONObject().put("func", "x.reportAppLog").put("__callback_id", "1").put("params", params).toString())
        shadowOf(Looper.getMainLooper()).idle()
        val answer = JSONObject(shadowOf(page).lastEvaluatedJavascript.substringAfter("_handleMessageFromApp(").removeSuffix(")"))
        assertEquals(1, answer.getJSONObject("__params").getInt("code"))
        // the SDK's method logged nothing itself: the event went out through the host's log depend
        val event = ShadowLog.getLogsForTag("AppLog").last { it.msg.startsWith("hybrid_page_event ") }
        val sent = JSONObject(event.msg.substringAfter(' '))
        assertEquals("page", sent.getString("from"))
        assertTrue(sent.has("page_name"))
    }

    @Test
    fun anEventNamingNoOpenContainerStillGoesOutWithItsParams() {
        HostLogDepend().onEventV3Map("hybrid_orphan_event", mapOf("from" to "page"))
        val event = ShadowLog.getLogsForTag("AppLog").last { it.msg.startsWith("hybrid_orphan_event ") }
        assertEquals("page", JSONObject(event.msg.substringAfter(' ')).getString("from"))
    }
}
