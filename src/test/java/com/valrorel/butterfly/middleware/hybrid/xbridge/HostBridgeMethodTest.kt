/*
 * Each test first waits for the start's HybridInitializer task, which registers the host's bridge
 * methods. Two tests take the app's bridge from BridgeConfigProvider, bind it to an activity and
 * drive calls through an XBridgeInvoker backed by the bridge's registry API. The SDUI test instead
 * uses the command handler of a container that the kit creates. In every case the answer comes
 * back as a JSON string through a ShadowRoundRectDrawable callback; it is collected into a list
 * that must hold exactly one entry once handle returns.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.app.Activity
import android.net.Uri
import com.bytedance.flow.butterfly.framework.base.hybrid.track.getTracker
import com.bytedance.lynx.hybrid.HybridKit
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.bridge.HybridBridgeManager
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.sdui.SduiKitInitParams
import com.bytedance.lynx.hybrid.sdui.SduiKitView
import com.bytedance.lynx.hybrid.xbridge.XBridgeInvoker
import com.bytedance.sdui.bridge.ShadowRoundRectDrawable
import com.valrorel.butterfly.middleware.hybrid.HybridInitializer2
import com.valrorel.butterfly.testing.awaitStartTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // awaitStartTask returns whether the task ran; nothing is registered until it has.
        assertTrue(awaitStartTask("HybridInitializer"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = HybridInitializer2.BridgeConfigProvider().provideBridge() as HybridBridgeManager
        // The bridge is bound to the activity whose tracker updateCommonParams writes into, as the
        // check of the tracker's log params shows.
        bridge.bindContext(activity)
        val page = XBridgeInvoker().apply { bdxBridge = bridge.getRegistryApi() }
        // Wraps the params under "data". single() fails unless the callback has fired exactly once
        // by the time handle returns.
        fun call(data: JSONObject): JSONObject {
            val answers = mutableListOf<JSONObject>()
            page.handle("updateCommonParams", JSONObject().put("data", data).toString(), object : ShadowRoundRectDrawable {
                override fun onCallback(result: String) {
                    answers += JSONObject(result)
                }
            })
            return answers.single()
        }

        // An empty data object fails the model check with code -3, and the message names the
        // missing commonParams field.
        val missing = call(JSONObject())
        assertEquals(-3, missing.getInt("code"))
        assertTrue(missing.getString("msg").contains("commonParams"))
        // Valid params return code 1, and their "tab" value lands in the activity tracker's log
        // params.
        assertEquals(1, call(JSONObject().put("commonParams", JSONObject().put("tab", "feed"))).getInt("code"))
        assertEquals("feed", activity.getTracker().getLogParams().getString("tab"))
    }

    @Test
    fun anSduiPageGetsTheAppsBridgeServiceWhoseHostRulesRefuseAMethodThatIsNotPublic() {
        assertTrue(awaitStartTask("HybridInitializer"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = "https://m.app-domain.example/sdui"
        // The container is built from an SDUI schema param with the page url, and the url also
        // serves as the session id.
        val hybridParam = HybridParam().apply { setSchemaParam(SduiKitInitParams(Uri.parse(url))) }
        // the SDUI kit makes the page with the bridge service the start handed on from the app's config
        val page = HybridKit.createHybridContainer(HybridSchemaParam(HybridKitType.SDUI).apply { sessionId = url }, hybridParam, activity, null) as SduiKitView
        val answers = mutableListOf<JSONObject>()
        // The call goes through the page's own command handler, so the host rules that the start
        // handed on from the app's config decide it.
        page.builder.commandHandler.handle("x.checkPermission", JSONObject().put("data", JSONObject().put("permission", "camera")).toString(), object : ShadowRoundRectDrawable {
            override fun onCallback(result: String) {
                answers += JSONObject(result)
            }
        })
        // the app names no public methods and no safe hosts (SparkBusinessContextImpl.safeHost())
        assertEquals("x.checkPermission is not allowed here", answers.single().getString("msg"))
    }

    @Test
    fun aCallOfXCanIUseThroughTheAppsBridgeAnswersWhatTheStartRegistered() {
        assertTrue(awaitStartTask("HybridInitializer"))
        val bridge = HybridInitializer2.BridgeConfigProvider().provideBridge() as HybridBridgeManager
        bridge.bindContext(Robolectric.buildActivity(Activity::class.java).setup().get())
        val page = XBridgeInvoker().apply { bdxBridge = bridge.getRegistryApi() }
        fun canIUse(method: String): Boolean {
            val answers = mutableListOf<JSONObject>()
            page.handle("x.canIUse", JSONObject().put("data", JSONObject().put("method", method)).toString(), object : ShadowRoundRectDrawable {
                override fun onCallback(result: String) {
                    answers += JSONObject(result)
                }
            })
            // Reads data.isAvailable from the single answer.
            return answers.single().getJSONObject("data").getBoolean("isAvailable")
        }

        // x.checkPermission counts as available here even though the SDUI page refuses to run it,
        // while x.chooseMedia does not.
        assertTrue(canIUse("x.checkPermission"))
        assertFalse(canIUse("x.chooseMedia"))
    }
}
