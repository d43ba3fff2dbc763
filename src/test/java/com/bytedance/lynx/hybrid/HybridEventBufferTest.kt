/*
 * Checks three things about hybrid pages. Events sent through a HybridParam before its page is
 * ready are held, then reach the registered KitView in the order they were sent. A schema flagged
 * with a custom header drops those early events. ServiceRegistry.clear keeps only Retainable
 * services. Each test opens a page by pairing a HybridParam with a PageView and registering the
 * view in ContainerRegistry. tearDown removes every session id collected this way, so no container
 * is left registered for the next test.
 */
package com.bytedance.lynx.hybrid

import android.net.Uri
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.Retainable
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.service.impl.ServiceRegistry
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A page's events wait in its session until its kit view is ready, then go out in order; a schema
 * with a custom header drops them. The session's services outlive a clear only when retainable.
 */
@RunWith(RobolectricTestRunner::class)
class HybridEventBufferTest {

    /**
     * Minimal HybridContext whose only meaningful answer is the schema param it was built with;
     * the kit type is fixed to web and the URI is absent.
     */
    private class Schema(private val param: HybridSchemaParam) : HybridContext {
        override fun getKitType(): HybridKitType = HybridKitType.WEB
        override fun setParams(params: Map<String, Any>?) {}
        override fun getUri(): Uri? = null
        override fun getSchemaParam(): HybridSchemaParam = param
    }

    /** The page side: what reaches the page, in order. */
    private class PageView(private val param: HybridParam) : KitView {
        /**
         * Every send call lands here as a name and payload pair, whichever of the list, map or
         * JSON variants the sender uses, so order and identity can be checked in one list.
         */
        val received = mutableListOf<Pair<String, Any?>>()
        override fun getHybridContext(): HybridParam = param
        override fun load() {}
        override fun reload() {}
        override fun getSchema(): String? = null
        override fun getGlobalProps(): Map<String, Any>? = null
        override fun sendEventWithList(eventName: String, params: List<Any>?) { received += eventName to params }
        override fun sendEventWithMap(eventName: String, params: Map<String, Any>?) { received += eventName to params }
        override fun sendEventWithJson(eventName: String, params: JSONObject?) { received += eventName to params }
        override fun onShow() {}
        override fun onHide() {}
        override fun destroy(force: Boolean) {}
    }

    /**
     * Session ids of every page opened in the current test; tearDown unregisters each one.
     */
    private val sessions = mutableListOf<String>()

    private fun openPage(customHeader: Boolean = false): Pair<HybridParam, PageView> {
        val param = HybridParam()
        // The custom header flag is the only thing that differs between tests, and it decides
        // whether events sent before ready are buffered or dropped.
        param.setSchemaParam(Schema(HybridSchemaParam(HybridKitType.WEB).apply { hasCustomHeader = customHeader }))
        val view = PageView(param)
        // Registered before any event is sent, so the view is already in ContainerRegistry when
        // delivery happens.
        ContainerRegistry.registerContainer(view)
        sessions += param.getSessionId()
        return param to view
    }

    @After
    fun tearDown() {
        sessions.forEach { ContainerRegistry.removeContainer(it) }
    }

    @Test
    fun eventsWaitUntilThePageIsReadyThenGoOutInOrder() {
        val (param, view) = openPage()
        val json = JSONObject().put("k", 1)

        param.sendEvent("first", listOf("a"))
        param.sendEvent("second", mapOf("x" to 2))
        assertTrue(view.received.isEmpty())

        // Setting ready and then flushing releases the two buffered events in the order they were
        // sent.
        param.setReady(true)
        param.flushEvents()
        assertEquals(listOf("first" to listOf("a"), "second" to mapOf("x" to 2)), view.received)

        // Once ready, an event goes out at once; the flushed ones are not sent again.
        param.sendEvent("third", json)
        param.flushEvents()
        assertEquals(3, view.received.size)
        // assertSame shows the JSON payload reaches the page as the very object that was sent.
        assertSame(json, view.received[2].second)
    }

    @Test
    fun aSchemaWithACustomHeaderDropsEventsBeforeReady() {
        val (param, view) = openPage(customHeader = true)

        param.sendEvent("early", null)
        param.setReady(true)
        // Even after ready and a flush, the early event never arrives, unlike in the buffered case
        // above.
        param.flushEvents()
        assertTrue(view.received.isEmpty())

        param.sendEvent("late", null)
        assertEquals(listOf<Pair<String, Any?>>("late" to null), view.received)
    }

    @Test
    fun clearingTheSessionKeepsOnlyRetainableServices() {
        class Kept : Retainable {
            var retained = 0
            override fun onRetained() { retained++ }
        }
        val registry = ServiceRegistry()
        val kept = Kept()
        registry.putService(Kept::class.java, kept)
        registry.putService(String::class.java, "dropped")

        // clear calls onRetained once on the Retainable service and keeps it, while the plain
        // String service is removed.
        registry.clear()

        assertSame(kept, registry.getService(Kept::class.java))
        assertEquals(1, kept.retained)
        assertNull(registry.getService(String::class.java))
    }
}
