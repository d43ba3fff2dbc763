/*
 * Each test starts a MockWebServer, points RpcService.HOST_PROPERTY at it and registers a
 * NetHostParamService that supplies one common header. Only then does it run
 * NetworkBootstrap.initialize, which sets up the app's Retrofit and SSE client. Answers are queued
 * per path on a PathDispatcher, which also records requests and counts them. Whichever dispatcher
 * is set on the server serves the test's requests. tearDown clears the property and stops the
 * server, so the next test's setUp points the host at a fresh port.
 */
package com.valrorel.butterfly.middleware.network

import android.app.Application
import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.h
import com.bytedance.rpc.RpcService
import com.bytedance.news.common.service.manager.ServiceManager
import com.valrorel.butterfly.middleware.network.api.annotation.Retry
import com.valrorel.butterfly.middleware.network.retrofit.RetrofitHolder
import com.valrorel.butterfly.middleware.network.sse.ISSECallback
import com.valrorel.butterfly.middleware.network.sse.SSENet
import com.valrorel.butterfly.testing.PathDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The network middleware as the app's start sets it up (NetworkBootstrap): service calls on the
 * app's Retrofit (RetrofitHolder) go to a server on this machine, which the host setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMiddlewareTest {

    /**
     * Being a data class, it lets assertEquals compare parsed answers by their text.
     */
    data class Greeting(val text: String)

    interface GreetingApi {
        @h
        fun greet(@ag path: String): Deferred<Greeting>

        @h
        @Retry(1)
        fun greetWithRetry(@ag path: String): Deferred<Greeting>
    }

    private lateinit var server: MockWebServer
    /**
     * "answers" serves /greeting and "streamAnswers" serves /stream; the SSE test swaps which one
     * the server uses.
     */
    private val answers = PathDispatcher("/greeting")
    private val streamAnswers = PathDispatcher("/stream")

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = answers
        server.start()
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
        // Every call should carry this header, which the first test checks on the recorded
        // request.
        ServiceManager.registerService(NetHostParamService::class.java, CommonHeaders(hashMapOf("x-app-common" to "butterfly")))
        NetworkBootstrap.initialize(RuntimeEnvironment.getApplication() as Application)
    }

    @After
    fun tearDown() {
        System.clearProperty(RpcService.HOST_PROPERTY)
        server.shutdown()
    }

    @Test
    fun aCallCarriesTheCommonHeadersAndReadsItsJsonAnswer() = runBlocking {
        answers.enqueue(MockResponse().setBody("""{"text":"hello"}"""))

        val api = RetrofitHolder.getRetrofit().a(GreetingApi::class.java)
        val greeting = api.greet("/greeting").await()

        assertEquals(Greeting("hello"), greeting)
        // takeRequest returns the request the server recorded, so its path and headers can be
        // checked.
        val sent = answers.takeRequest()!!
        assertEquals("/greeting", sent.path)
        assertEquals(listOf("butterfly"), sent.headers.values("x-app-common"))
    }

    @Test
    fun onlyARetryCallTriesAgainAndOnlyAfterAnIoFailure() = runBlocking {
        val api = RetrofitHolder.getRetrofit().a(GreetingApi::class.java)

        // Request count trace: the first answer drops the connection and @Retry sends again, so
        // the count reaches 2.
        answers.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        // Closed after the answer: the library's kernel sends a request again where a kept-alive connection failed.
        answers.enqueue(MockResponse().setBody("""{"text":"again"}""").setHeader("Connection", "close"))
        assertEquals(Greeting("again"), api.greetWithRetry("/greeting").await())
        assertEquals(2, answers.requestCount)

        // Without @Retry, one dropped connection surfaces as IOException after a single request,
        // so the count reaches 3.
        answers.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        try {
            api.greet("/greeting").await()
            fail("a call without @Retry fails at its first IO failure")
        } catch (e: IOException) {
            assertEquals(3, answers.requestCount)
        }

        // A 500 is an answer, not an IO failure, so even greetWithRetry sends only once, and the
        // count reaches 4.
        answers.enqueue(MockResponse().setResponseCode(500))
        try {
            api.greetWithRetry("/greeting").await()
            fail("an HTTP error reaches the caller")
        } catch (e: Exception) {
            assertEquals("an HTTP error is an answer, not retried", 4, answers.requestCount)
        }
    }

    @Test
    fun sseHandsOnEachEventAndTheTextAfterTheLast() {
        server.dispatcher = streamAnswers
        // The body holds two events, each ended by a blank line, followed by a tail with no
        // terminator.
        streamAnswers.enqueue(MockResponse().setBody("data:{\"n\":1}\n\ndata:{\"n\":2}\n\ntail"))
        val events = mutableListOf<String>()
        var finished: String? = null
        val done = CountDownLatch(1)

        // failed also counts down the latch, so a failure ends the wait early rather than hanging,
        // and the assertions then fail.
        SSENet.getSSE(server.url("/stream").toString(), object : ISSECallback {
            override fun start() {}
            override fun recevied(data: String) { events.add(data) }
            override fun finish(data: String) { finished = data; done.countDown() }
            override fun failed(code: Int, msg: String?) { done.countDown() }
        })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Each event arrives as its "data:" line with a newline. The unterminated tail goes to
        // finish with a newline added.
        assertEquals(listOf("data:{\"n\":1}\n", "data:{\"n\":2}\n"), events)
        assertEquals("tail\n", finished)
    }

    /**
     * Only the common headers carry data; every other member returns null or does nothing.
     */
    private class CommonHeaders(private val headers: HashMap<String, String>) : NetHostParamService {
        override fun getTokenHeader(): Map<String, String>? = null
        override fun getCommonUrlParm(): HashMap<String, String>? = null
        override fun getCommonHeaders(): HashMap<String, String> = headers
        override fun boePassHost(): List<String?>? = null
        override fun boePassPath(): List<String>? = null
        override fun getShareTokenList(): List<String?>? = null
        override fun addShareConfigHost(shareCookieHosts: MutableList<String?>?) {}
    }
}
