package com.fenleza.business.hybrid.jsb

import com.bytedance.sdk.xbridge.protocol.callback.BridgeCallback
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A page's call of the host's IDL method runs through the container's bridge registry, which
 * checks its params against the method's model before the method runs.
 */
@RunWith(RobolectricTestRunner::class)
class TriggerInteractMethodTest {
    private fun call(params: JSONObject): BridgeResult {
        val registry = BridgeRegistryApi().apply { registerMethod(TriggerInteractMethod::class.java) }
        val context = registry.getBridgeContext()
        val call = BridgeCall(context).apply {
            methodName = "triggerInteract"
            this.params = params
            platform = BridgeCall.PlatForm.Lynx
        }
        val results = mutableListOf<BridgeResult>()
        context.getDispatcher()!!.handleCall(call, object : BridgeCallback {
            override fun onResult(result: BridgeResult, bridgeCall: BridgeCall?, monitorInfo: BDXBridgeSDKMonitor.Event.MonitorInfo?) {
                results += result
            }
        }, context, null)
        return results.first()
    }

    @Test
    fun aCallIsCheckedAgainstTheMethodsParamModel() {
        // a value outside the key's enum, a missing required key, a nested model's missing key
        val wrongType = call(JSONObject().put("interactType", "like"))
        assertEquals(BridgeRegistryApi.PARAM_ERROR, wrongType.code)
        assertTrue(wrongType.msg.contains("interactType"))
        assertEquals(BridgeRegistryApi.PARAM_ERROR, call(JSONObject()).code)
        val follow = JSONObject().put("interactType", "follow").put("followParams", JSONObject().put("userID", "7"))
        assertTrue(call(follow).msg.contains("isFollow"))
        // valid params reach the method (its model found through its IDL base): no page here
        assertEquals(-1, call(JSONObject().put("interactType", "block")).code)
    }
}
