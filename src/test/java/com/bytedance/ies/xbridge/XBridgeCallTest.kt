/*
 * Exercises bridge methods end to end. The call helper sets an XBridgeContext on a method, hands
 * it JSON parameters wrapped as a readable map, and returns the map the method passes to its
 * callback. pageContext supplies the application context and a container id, plus, when asked, a
 * BridgeContext that records every JS event sent to that page. The tests cover storage round trips
 * keyed by key and biz, the -3 answer for parameters that fail to parse, event delivery decided by
 * subscription time, and method registration per platform and namespace.
 */
package com.bytedance.ies.xbridge

import android.content.Context
import com.bytedance.ies.xbridge.api.ContainerIdProvider
import com.bytedance.ies.xbridge.event.impl.PublishEventHandler
import com.bytedance.ies.xbridge.event.impl.SubscribeEventHandler
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXReadableMapImpl
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.ies.xbridge.storage.bridge.XGetStorageItemMethod
import com.bytedance.ies.xbridge.storage.bridge.XRemoveStorageItemMethod
import com.bytedance.ies.xbridge.storage.bridge.XSetStorageItemMethod
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XBridgeCallTest {
    /**
     * Each call gets a fresh context; pages are told apart only by containerId, and passing events
     * registers a BridgeContext that appends each event name with its parameters converted to a
     * map.
     */
    private fun pageContext(containerId: String = "page-1", events: MutableList<Pair<String, Map<String, Any?>?>>? = null) =
        XBridgeContext().apply {
            registerInstance(Context::class.java, RuntimeEnvironment.getApplication())
            registerInstance(ContainerIdProvider::class.java, object : ContainerIdProvider {
                override val containerId = containerId
            })
            events?.let { received ->
                registerInstance(XBridgeMethod.BridgeContext::class.java, object : XBridgeMethod.BridgeContext {
                    override fun sendJsEvent(eventName: String, params: XReadableMap?) {
                        received += eventName to params?.toMap()
                    }
                })
            }
        }

    /** Calls the method the way a page does: JSON parameters in, one answer map out. */
    private fun call(method: XBridgeMethod, json: String, context: XBridgeContext = pageContext()): Map<String, Any> {
        // The context is set before handle, since the method reads its services from it while
        // handling.
        method.setContext(context)
        var answer: Map<String, Any>? = null
        method.handle(DefaultXReadableMapImpl(JSONObject(json)), object : XBridgeMethod.Callback {
            override fun invoke(data: Map<String, Any>) {
                answer = data
            }
        }, XBridgePlatformType.WEB)
        // The helper relies on handle invoking the callback before it returns; if it does not,
        // answer is still null and the double-bang throws.
        return answer!!
    }

    @Test
    fun aStoredItemIsAnsweredBackWithTheTypesItWasStoredWith() {
        // The stored data mixes an int, a double, a list of mixed types and a string, so the read
        // below can check that each type survives.
        val stored = call(XSetStorageItemMethod(),
            """{"key":"draft","biz":"editor","data":{"count":2,"ratio":1.5,"tags":["a",true],"title":"x"}}""")
        // A code of 1 marks success in these answers.
        assertEquals(1, stored["code"])

        val read = call(XGetStorageItemMethod(), """{"key":"draft","biz":"editor"}""")
        assertEquals(1, read["code"])
        assertEquals(mapOf("data" to mapOf("count" to 2, "ratio" to 1.5, "tags" to listOf("a", true), "title" to "x")), read["data"])

        // another biz does not see it; removing it leaves the key unanswered
        assertEquals(emptyMap<String, Any>(), call(XGetStorageItemMethod(), """{"key":"draft"}""")["data"])
        // Removal needs the same biz the item was stored under.
        assertEquals(1, call(XRemoveStorageItemMethod(), """{"key":"draft","biz":"editor"}""")["code"])
        assertEquals(emptyMap<String, Any>(), call(XGetStorageItemMethod(), """{"key":"draft","biz":"editor"}""")["data"])
    }

    @Test
    fun callsWithParametersThatDoNotParseAreAnsweredWithMinusThree() {
        // Each line fails in a different way: a missing key, a null data, a key given as an empty
        // string, and a timestamp given as text.
        assertEquals(-3, call(XSetStorageItemMethod(), """{"data":1}""")["code"])
        assertEquals(-3, call(XSetStorageItemMethod(), """{"key":"k","data":null}""")["code"])
        assertEquals(-3, call(XGetStorageItemMethod(), """{"key":""}""")["code"])
        assertEquals(-3, call(SubscribeEventHandler(), """{"eventName":"refresh","timestamp":"soon"}""")["code"])
        // a failure from the method keeps its own code and message
        val missing = call(XRemoveStorageItemMethod(), """{"key":"never"}""")
        // Code 0 with the method's own message separates a failure inside the method from the -3
        // of a parse failure.
        assertEquals(0, missing["code"])
        assertEquals("key not found", missing["msg"])
    }

    @Test
    fun publishedEventsReachPagesThatSubscribedBeforeThem() {
        val early = mutableListOf<Pair<String, Map<String, Any?>?>>()
        val late = mutableListOf<Pair<String, Map<String, Any?>?>>()
        // The early page subscribes at timestamp 100 and the late page at 300, each under its own
        // container id.
        call(SubscribeEventHandler(), """{"eventName":"liked","timestamp":100}""", pageContext("early", early))
        call(SubscribeEventHandler(), """{"eventName":"liked","timestamp":300}""", pageContext("late", late))

        // Published at 200 from the default page, which records no events; only subscriptions
        // stamped before 200 should receive it.
        val answer = call(PublishEventHandler(), """{"eventName":"liked","timestamp":200,"params":{"id":7}}""")

        assertEquals(1, answer["code"])
        // The early page receives the event once, with params id 7 converted to a map.
        assertEquals(listOf("liked" to mapOf<String, Any?>("id" to 7)), early)
        // The late page subscribed at 300, after the publish at 200, so it receives nothing.
        assertTrue(late.isEmpty())
    }

    @Test
    fun registeredMethodsAreListedForTheirPlatform() {
        // in a namespace of their own: the app's start registers its methods in the default one
        XBridge.registerMethod(XSetStorageItemMethod::class.java, namespace = "list-test")
        // The get method is registered for LYNX only, in the same test namespace.
        XBridge.registerMethod(XGetStorageItemMethod::class.java, XBridgePlatformType.LYNX, "list-test")

        // getMethodList maps each method name to its class; the double-bang fails the test if the
        // namespace has nothing for that platform.
        assertEquals(XSetStorageItemMethod::class.java, XBridge.getMethodList(XBridgePlatformType.WEB, "list-test")!!["x.setStorageItem"])
        // The get method, registered only for LYNX, is absent from the WEB list.
        assertTrue("x.getStorageItem" !in XBridge.getMethodList(XBridgePlatformType.WEB, "list-test")!!)
        assertEquals(XGetStorageItemMethod::class.java, XBridge.getMethodList(XBridgePlatformType.LYNX, "list-test")!!["x.getStorageItem"])
    }
}
