package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.app.Activity
import com.bytedance.flow.butterfly.framework.base.hybrid.track.getTracker
import com.bytedance.lynx.hybrid.bridge.HybridBridgeManager
import com.bytedance.lynx.hybrid.xbridge.XBridgeInvoker
import com.bytedance.sdui.bridge.ShadowRoundRectDrawable
import com.valrorel.butterfly.middleware.hybrid.HybridInitializer2
import com.valrorel.butterfly.testing.awaitStartTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start registers the host's IDL methods (with their models, in XBridgeRegistry); a
 * page's call through the app's bridge reaches them, its params checked against those models.
 */
@RunWith(RobolectricTestRunner::class)
class HostBridgeMethodTest {
    @Test
    fun aPagesCallReachesTheHostsMethodCheckedAgainstItsModel() {
        assertTrue(awaitStartTask("HybridInitializer"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = HybridInitializer2.BridgeConfigProvider().provideBridge() as HybridBridgeManager
        bridge.bindContext(activity)
        val page = XBridgeInvoker().apply { bdxBridge = bridge.getRegistryApi() }
        fun call(data: JSONObject): JSONObject {
            val answers = mutableListOf<JSONObject>()
            page.handle("updateCommonParams", JSONObject().put("data", data).toString(), object : ShadowRoundRectDrawable {
                override fun onCallback(result: String) {
                    answers += JSONObject(result)
                }
            })
            return answers.single()
        }

        val missing = call(JSONObject())
        assertEquals(-3, missing.getInt("code"))
        assertTrue(missing.getString("msg").contains("commonParams"))
        assertEquals(1, call(JSONObject().put("commonParams", JSONObject().put("tab", "feed"))).getInt("code"))
        assertEquals("feed", activity.getTracker().getLogParams().getString("tab"))
    }
}
