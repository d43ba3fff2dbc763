/*
 * Checks the JSON bridge that ServiceManager supplies for INetBridge against a local mock server
 * whose dispatcher answers only /bridge paths, from answers queued before each call. The post
 * names its host as an argument and decodes into Echo. The async get takes its host from a system
 * property and reports through a NetCallback. A second get confirms that no headers or query carry
 * over from the call before.
 */
package com.valrorel.butterfly.middleware.network.api

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.rpc.RpcService
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The JSON request facade (INetBridge) as the service manager builds it: each call carries its
 * own headers, parameters and host, and only those.
 */
@RunWith(RobolectricTestRunner::class)
class NetBridgeTest {

    /**
     * The answer {"text":"posted"} decodes into this class, so the assert compares a whole Echo.
     */
    data class Echo(val text: String)

    private lateinit var server: MockWebServer
    /**
     * JUnit builds a new test instance per method, so each test starts with empty answer and
     * request queues.
     */
    private val answers = PathDispatcher("/bridge")

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = answers
        server.start()
    }

    @After
    fun tearDown() {
        runCatching { server.shutdown() }
    }

    @Test
    fun aPostGoesToItsHostWithItsHeadersAndBodyAndReadsTheAnswer() {
        answers.enqueue(MockResponse().setBody("""{"text":"posted"}"""))
        val bridge = ServiceManager.getService(INetBridge::class.java)

        // The last argument is the host: the server's root URL without its trailing slash, so
        // "/bridge/post" joins it with one slash.
        val echo = bridge.post(Echo::class.java, "/bridge/post", JSONObject().put("x-trace", 7),
            JSONObject().put("name", "a"), true, server.url("/").toString().trimEnd('/'))

        assertEquals(Echo("posted"), echo)
        val sent = answers.takeRequest()!!
        assertEquals("POST", sent.method)
        assertEquals("7", sent.getHeader("x-trace"))
        assertEquals("""{"name":"a"}""", sent.body.readUtf8())
    }

    @Test
    fun anAsyncGetSendsItsParamsAsTheQueryAndTheNextCallNone() {
        // The async calls pass a null host, so the bridge takes it from this property; the finally
        // block clears it for later tests.
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
        try {
            answers.enqueue(MockResponse().setBody("""{"text":"got"}"""))
            // Second in the queue: the follow-up get receives a 500, which reaches onError as
            // "Server Error".
            answers.enqueue(MockResponse().setResponseCode(500))
            val bridge = ServiceManager.getService(INetBridge::class.java)
            val results = mutableListOf<Any>()
            val callback = object : NetCallback<Any> {
                override fun onSuccess(data: Any) { results.add(data) }
                override fun onError(error: String?) { results.add("error: $error") }
            }

            bridge.getAsync("/bridge/get", JSONObject().put("h", "1"), JSONObject().put("id", 3), true, null, callback)
            await { results.size == 1 }
            assertEquals("got", (results[0] as Map<*, *>)["text"])
            assertEquals("/bridge/get?id=3", answers.takeRequest()!!.path)

            bridge.getAsync("/bridge/get", null, null, true, null, callback)
            await { results.size == 2 }
            assertEquals("error: Server Error", results[1])
            val second = answers.takeRequest()!!
            assertEquals("/bridge/get", second.path)
            assertNull(second.getHeader("h"))
        } finally {
            System.clearProperty(RpcService.HOST_PROPERTY)
        }
    }
}
